// Stand-in for what the Kotlin Android Extensions plugin generated from res/layout/self_build_channel_new.xml
// (the plugin is gone from Kotlin 2.x): the views that its callers use, looked up by id; like the
// plugin's, a property read before setContentView fails.
package kotlinx.android.synthetic.main.self_build_channel_new

val android.app.Activity.back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.back)!!
val android.app.Activity.rv_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(com.hv.overseas.hltv.R.id.rv_list)!!
