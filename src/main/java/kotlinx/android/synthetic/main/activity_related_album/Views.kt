// Stand-in for what the Kotlin Android Extensions plugin generated from res/layout/activity_related_album.xml
// (the plugin is gone from Kotlin 2.x): the views that its callers use, looked up by id; like the
// plugin's, a property read before setContentView fails.
package kotlinx.android.synthetic.main.activity_related_album

val android.app.Activity.back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.back)!!
val android.app.Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(com.hv.overseas.hltv.R.id.refreshLayout)!!
val android.app.Activity.rv_footer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.rv_footer)!!
val android.app.Activity.rv_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(com.hv.overseas.hltv.R.id.rv_list)!!
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_title)!!
