// Stand-in for what the Kotlin Android Extensions plugin generated from res/layout/activity_sport_play.xml
// (the plugin is gone from Kotlin 2.x): the views that its callers use, looked up by id; like the
// plugin's, a property read before setContentView fails.
package kotlinx.android.synthetic.main.activity_sport_play

/**
 * Each property is an extension on every Activity, not just the playing screen: reading it
 * searches the receiver's current content view for R.id.content_container, and !! turns a missing
 * id into a NullPointerException.
 */
val android.app.Activity.content_container: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.content_container)!!
/**
 * Nothing is cached; every read repeats the findViewById search of the view tree, so code that
 * uses a view many times in a row should keep it in a local first.
 */
val android.app.Activity.fl_video_control: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(com.hv.overseas.hltv.R.id.fl_video_control)!!
/**
 * The gesture_* views form brightness, volume and progress groups, all with the suffix 1; since
 * R.id is resolved at compile time, an id renamed in the layout breaks the build rather than a
 * read.
 */
val android.app.Activity.gesture_bright_layout1: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.gesture_bright_layout1)!!
val android.app.Activity.gesture_iv_player_bright1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.gesture_iv_player_bright1)!!
val android.app.Activity.gesture_iv_player_volume1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.gesture_iv_player_volume1)!!
val android.app.Activity.gesture_progress_layout1: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.gesture_progress_layout1)!!
/**
 * The declared type must match the layout element's class: findViewById casts to it, so if the
 * layout gives this id to a view of another class, the read fails with ClassCastException.
 */
val android.app.Activity.gesture_tv_bright_percentage1: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.gesture_tv_bright_percentage1)!!
val android.app.Activity.gesture_tv_progress_time1: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.gesture_tv_progress_time1)!!
val android.app.Activity.gesture_tv_volume_percentage1: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.gesture_tv_volume_percentage1)!!
val android.app.Activity.gesture_volume_layout1: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.gesture_volume_layout1)!!
val android.app.Activity.iv_add_focus: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.iv_add_focus)!!
/**
 * iv_back, iv_back_error, iv_back_no_url and top_view_back are four separate ids, so a click
 * listener set through one of them reaches only that view.
 */
val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.iv_back)!!
val android.app.Activity.iv_back_error: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.iv_back_error)!!
val android.app.Activity.iv_back_no_url: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.iv_back_no_url)!!
/**
 * While the content view stays the same, every read returns the same view instance, so state set
 * through one read, such as a listener or an image, is seen by later reads.
 */
val android.app.Activity.iv_play_or_pause: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.iv_play_or_pause)!!
val android.app.Activity.ll_add_focus: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.ll_add_focus)!!
val android.app.Activity.ll_bottom: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.ll_bottom)!!
val android.app.Activity.ll_full_screen: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.ll_full_screen)!!
val android.app.Activity.ll_vod_control: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.ll_vod_control)!!
val android.app.Activity.need_vip_view: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(com.hv.overseas.hltv.R.id.need_vip_view)!!
/**
 * rl_live_control and rl_live_control_small, like top_view1 and top_view_small, are separate
 * views; a visibility change applies only to the view that was read.
 */
val android.app.Activity.rl_live_control: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.rl_live_control)!!
val android.app.Activity.rl_live_control_small: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.rl_live_control_small)!!
val android.app.Activity.rl_loading: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.rl_loading)!!
val android.app.Activity.rl_no_url: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.rl_no_url)!!
val android.app.Activity.rl_play_error: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.rl_play_error)!!
/**
 * This is the platform SeekBar; the callbacks in widget.SeekBarChangeListener take a CastSeekBar,
 * so that listener cannot be set here and a SeekBar.OnSeekBarChangeListener is needed.
 */
val android.app.Activity.seekbar: android.widget.SeekBar get() = findViewById<android.widget.SeekBar>(com.hv.overseas.hltv.R.id.seekbar)!!
val android.app.Activity.top_view1: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.top_view1)!!
val android.app.Activity.top_view_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(com.hv.overseas.hltv.R.id.top_view_back)!!
val android.app.Activity.top_view_small: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(com.hv.overseas.hltv.R.id.top_view_small)!!
val android.app.Activity.top_view_title: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.top_view_title)!!
/**
 * tvCurrentText and tvEndText are in camel case unlike the other ids, and the layout must keep
 * that exact spelling for R.id.tvCurrentText and R.id.tvEndText to exist.
 */
val android.app.Activity.tvCurrentText: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tvCurrentText)!!
val android.app.Activity.tvEndText: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tvEndText)!!
val android.app.Activity.tv_add_focus: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_add_focus)!!
val android.app.Activity.tv_join_focus: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_join_focus)!!
val android.app.Activity.tv_net_speed: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_net_speed)!!
val android.app.Activity.tv_retry: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_retry)!!
/**
 * tv_title is also declared, for the same receiver type, in
 * kotlinx.android.synthetic.main.activity_related_album; a file importing both gets an ambiguous
 * call unless one import is aliased.
 */
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_title)!!
val android.app.Activity.tv_view_type: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_view_type)!!
val android.app.Activity.tv_vip_button: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_vip_button)!!
val android.app.Activity.tv_vip_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(com.hv.overseas.hltv.R.id.tv_vip_desc)!!
/**
 * An activity showing another layout, such as the related-album list, also fails here unless that
 * layout has a video_container id.
 */
val android.app.Activity.video_container: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(com.hv.overseas.hltv.R.id.video_container)!!
