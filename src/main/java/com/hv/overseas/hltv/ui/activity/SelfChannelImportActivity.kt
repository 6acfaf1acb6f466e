/*
 * Takes a six-character channel code typed one character per box and imports the channel it names.
 * One TextWatcher shared by the six boxes moves focus forward as each box gets a character, and
 * onKeyDown moves it back on delete. When the last box is filled, the code is checked with
 * pingString. ImportResultCallback then either imports at once through importChannel or, if the
 * reply says the channel is already added, shows a reset dialog whose confirm button imports.
 * importChannel shows the success panel or the error text and logs an analytics event either way.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.update.ResetChannelGroupDialog
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.LogUtil
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import app.api.ApiClient
import app.api.ResultCallback
import app.analytics.EventLogger
import org.json.JSONObject
import java.util.HashMap

/**
 * Input position is kept in the boxes' focus flags, not in a field: the watcher and onKeyDown find
 * the current box by testing isFocusable or isFocused in order 1 to 6, so any change to which
 * boxes are focusable changes where typing and deleting land.
 */
class SelfChannelImportActivity : BaseNewActivity() {
    /**
     * Used only by the log call in channelCode.
     */
    private val logTag = "SelfChannelImportActivity"
    /**
     * Created on the first showResetDialog call and kept, so later calls reuse the same instance
     * and set its listener again.
     */
    private var resetDialog: ResetChannelGroupDialog? = null
    // First delete on the last box only clears it; the next one moves back to the previous box
    private var clearPending = true
    /**
     * Passes the page parameters to the base class unchanged; this screen reads none of them.
     */
    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }

    /**
     * Sends the current code with rateString. On success the success panel replaces the operation
     * area; on failure only the error text appears, so the boxes stay on screen. Both paths log
     * "import_bonclick" with a result label and the code, and the logging sits in a try so a
     * failure there is printed and cannot undo the view change before it.
     */
    private fun importChannel() {
        ApiClient.getInstance().rateString(channelCode, object :
            ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                ViewVisibilityUtils.showViews(findViewById(R.id.ll_import_success))
                ViewVisibilityUtils.hideViews(findViewById(R.id.ll_operation))
                try {
                    val bonMap2: MutableMap<String, Any> = HashMap()
                    bonMap2["result_type"] = "成功"
                    // channelCode is read again here, so the logged code is what the boxes hold
                    // when the reply arrives, which may differ from what was sent.
                    bonMap2["channel_id"] = channelCode
                    EventLogger.trackEvent("import_bonclick", bonMap2)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // The watcher's beforeTextChanged hides this again as soon as any box is edited.
                ViewVisibilityUtils.showViews(findViewById(R.id.tv_error))
                try {
                    val bonMap2: MutableMap<String, Any> = HashMap()
                    bonMap2["result_type"] = "失败"
                    bonMap2["channel_id"] = channelCode
                    EventLogger.trackEvent("import_bonclick", bonMap2)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
    /**
     * Rebuilt from the six boxes in order on every read, with no trimming or length check. For
     * example, boxes "A","B","C","1","2","3" give "ABC123"; if box 4 is empty the result is only
     * five characters long.
     */
    val channelCode: String
        get() {
                    val one = findViewById<EditText>(R.id.et_code_1)!!.text.toString()
                    val two = findViewById<EditText>(R.id.et_code_2)!!.text.toString()
                    val three = findViewById<EditText>(R.id.et_code_3)!!.text.toString()
                    val four = findViewById<EditText>(R.id.et_code_4)!!.text.toString()
                    val five = findViewById<EditText>(R.id.et_code_5)!!.text.toString()
                    val six = findViewById<EditText>(R.id.et_code_6)!!.text.toString()
                    val number = one + two + three + four + five + six
                    // Logs the code with its length, which shows whether every box held a
                    // character.
                    LogUtil.logWithTag(
                        logTag,
                        "-----number---" + number + "---------------number.length-----" + number.length
                    )
            return number
        }

    /**
     * Dismisses the reset dialog if it is showing (returns true), otherwise shows it.
     */
    private fun showResetDialog(): Boolean {
        // isAdded means the dialog fragment is attached, so a call while it is showing closes it
        // instead. ImportResultCallback ignores the Boolean result.
        if (resetDialog != null && resetDialog!!.isAdded) {
            resetDialog?.dismissAllowingStateLoss()
            return true
        }
        if (resetDialog == null) {
            resetDialog = ResetChannelGroupDialog.newInstance()
        }
        // The listener is set on every show. Confirm runs importChannel, which reads the boxes
        // again; cancel does nothing and leaves the code in the boxes.
        resetDialog?.setOnBtnClickListener(object : ResetChannelGroupDialog.OnBtnClickListener {
            override fun onConfirm() {
                importChannel()
            }

            override fun cancel() {

            }
        })
        resetDialog?.showSelf(supportFragmentManager, "UpdateDialog")
        return false
    }
    /**
     * Every view id looked up with !! in this class must exist in this layout, or that lookup
     * throws NullPointerException.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_self_channel_import
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(
            this,
            R.color.new_text_white
        )
        window.navigationBarColor = Color.parseColor("#141414")
        findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            finish()
        }
        // Opens HomeActivity with isToLive set to true, then logs the press. The logging has its
        // own try, so a failure there does not stop the navigation.
        findViewById<Button>(R.id.btn_to_live)!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isToLive", true)
            ActivityNavigator.startActivityWithFlags(
                this,
                HomeActivity::class.java,
                true,
                bundle
            )
            try {
                val bonMap2: MutableMap<String, Any> = HashMap()
                bonMap2["bon_name"] = "去看看"
                EventLogger.trackEvent("importsuccess_bonclick", bonMap2)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Spaces are stripped before measuring, so a box holding only " " counts as length 0 here.
        val one = findViewById<EditText>(R.id.et_code_1)!!.text.toString()
            .replace(" ", "").length
        val two = findViewById<EditText>(R.id.et_code_2)!!.text.toString()
            .replace(" ", "").length
        val three = findViewById<EditText>(R.id.et_code_3)!!.text.toString()
            .replace(" ", "").length
        val four = findViewById<EditText>(R.id.et_code_4)!!.text.toString()
            .replace(" ", "").length
        val five = findViewById<EditText>(R.id.et_code_5)!!.text.toString()
            .replace(" ", "").length
        val six = findViewById<EditText>(R.id.et_code_6)!!.text.toString()
            .replace(" ", "").length
        // Only when all six boxes are empty is box 1 made the single focusable box. If any box
        // already holds text, focusability is left as the layout set it.
        if (one == 0 && two == 0 && three == 0 && four == 0 && five == 0 && six == 0) {
            findViewById<EditText>(R.id.et_code_1)!!.isFocusable = true
            findViewById<EditText>(R.id.et_code_1)!!.isFocusableInTouchMode = true
            findViewById<EditText>(R.id.et_code_2)!!.isFocusable = false
            findViewById<EditText>(R.id.et_code_3)!!.isFocusable = false
            findViewById<EditText>(R.id.et_code_4)!!.isFocusable = false
            findViewById<EditText>(R.id.et_code_5)!!.isFocusable = false
            findViewById<EditText>(R.id.et_code_6)!!.isFocusable = false
        }
        // One instance serves all six boxes, so its callbacks cannot tell which box changed and
        // work it out from focus flags instead.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Any edit, including the clears made by onKeyDown, hides the error text left by a
                // failed import.
                ViewVisibilityUtils.hideViews(findViewById(R.id.tv_error))
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // This runs before afterTextChanged. Boxes before the current one have already
                // been made non-focusable, so the first focusable box among 1 to 5 is the one just
                // typed in, and the next box is made focusable so the focus move below can land
                // there. For example, typing "7" into box 3, with boxes 1 and 2 locked, opens box
                // 4. Typing in box 6 finds none of boxes 1 to 5 focusable and returns.
                if (charSequence?.length == 1) {
                    if (findViewById<EditText>(R.id.et_code_1)!!.isFocusable) {
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_2
                        )!!
                            .setFocusable(true)
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_2
                        )!!
                            .isFocusableInTouchMode = true
                    } else if (findViewById<EditText>(R.id.et_code_2)!!.isFocusable) {
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_3
                        )!!
                            .setFocusable(true)
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_3
                        )!!
                            .isFocusableInTouchMode = true
                    } else if (findViewById<EditText>(R.id.et_code_3)!!.isFocusable) {
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_4
                        )!!
                            .setFocusable(true)
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_4
                        )!!
                            .isFocusableInTouchMode = true
                    } else if (findViewById<EditText>(R.id.et_code_4)!!.isFocusable) {
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_5
                        )!!
                            .setFocusable(true)
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_5
                        )!!
                            .isFocusableInTouchMode = true
                    } else if (findViewById<EditText>(R.id.et_code_5)!!.isFocusable) {
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_6
                        )!!
                            .setFocusable(true)
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_6
                        )!!
                            .isFocusableInTouchMode = true
                    } else {
                        return
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Only a change that leaves exactly one character moves on. A clear (length 0) or
                // text of any other length does nothing here.
                if (editable.toString().length == 1) {
                    if (findViewById<EditText>(R.id.et_code_1)!!.isFocused) {
                        // The filled box is locked before the next box takes focus, which keeps
                        // the rule that the first focusable box is the current one.
                        findViewById<EditText>(R.id.et_code_1)!!.isFocusable = false
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_2
                        )!!
                            .requestFocus()
                    } else if (findViewById<EditText>(R.id.et_code_2)!!.isFocused) {
                        findViewById<EditText>(R.id.et_code_2)!!.isFocusable = false
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_3
                        )!!
                            .requestFocus()
                    } else if (findViewById<EditText>(R.id.et_code_3)!!.isFocused) {
                        findViewById<EditText>(R.id.et_code_3)!!.isFocusable = false
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_4
                        )!!
                            .requestFocus()
                    } else if (findViewById<EditText>(R.id.et_code_4)!!.isFocused) {
                        findViewById<EditText>(R.id.et_code_4)!!.isFocusable = false
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_5
                        )!!
                            .requestFocus()
                    } else if (findViewById<EditText>(R.id.et_code_5)!!.isFocused) {
                        findViewById<EditText>(R.id.et_code_5)!!.isFocusable = false
                        this@SelfChannelImportActivity.findViewById<EditText>(
                            R.id.et_code_6
                        )!!
                            .requestFocus()
                    } else if (findViewById<EditText>(R.id.et_code_6)!!.isFocused) {
                        // Code complete: hide the keyboard and check whether the channel was already added
                        val im =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard is hidden using box 6's window token.
                        im.hideSoftInputFromWindow(
                            findViewById<View>(R.id.et_code_6)!!
                                .windowToken, 0
                        )
                        // The check result goes to ImportResultCallback. It holds this activity so
                        // it can call the private showResetDialog and importChannel. Each time box
                        // 6 again gets a single character, another check is sent.
                        ApiClient.getInstance().pingString(channelCode, ImportResultCallback(this@SelfChannelImportActivity))
                    }
                }
            }
        }
        // The same watcher instance is attached to all six boxes.
        findViewById<EditText>(R.id.et_code_1)!!
            .addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_code_2)!!
            .addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_code_3)!!
            .addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_code_4)!!
            .addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_code_5)!!
            .addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_code_6)!!
            .addTextChangedListener(textWatcher)
    }

    /**
     * Puts focus on box 1, which initViews left as the only focusable box when all boxes are
     * empty.
     */
    override fun initData() {
        findViewById<EditText>(R.id.et_code_1)!!.requestFocus()
    }

    /**
     * Delete walks backwards. In box 6 the first delete only clears the box (see clearPending). In
     * boxes 5 to 2, each delete locks the current box, then clears and focuses the box before it.
     * Box 1 has no branch, so delete there changes nothing here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (findViewById<EditText>(R.id.et_code_6)!!.isFocused) {
                // Worked case: box 6 holds "9" and the first delete clears it, setting
                // clearPending to false. Box 6 is now empty and the flag is false, so the next
                // delete moves to box 5 and clears it. An empty box 6 with the flag true also only
                // clears, costing one extra press.
                if (!findViewById<EditText>(R.id.et_code_6)!!.text.toString()
                        .equals("") || clearPending
                ) {
                    findViewById<EditText>(R.id.et_code_6)!!.text.clear()
                    findViewById<EditText>(R.id.et_code_6)!!.requestFocus()
                    clearPending = false
                } else {
                    findViewById<EditText>(R.id.et_code_6)!!.clearFocus()
                    findViewById<EditText>(R.id.et_code_6)!!.isFocusable = false
                    // Setting focusable-in-touch-mode to true also makes the view focusable, which
                    // the requestFocus call below needs.
                    findViewById<EditText>(R.id.et_code_5)!!.setFocusableInTouchMode(true)
                    // Clearing fires the shared watcher with empty text, so the error hides but
                    // focus does not move forward.
                    findViewById<EditText>(R.id.et_code_5)!!.text.clear()
                    findViewById<EditText>(R.id.et_code_5)!!.requestFocus()
                    clearPending = true
                }
            } else if (findViewById<EditText>(R.id.et_code_5)!!.isFocused) {
                findViewById<EditText>(R.id.et_code_5)!!.clearFocus()
                findViewById<EditText>(R.id.et_code_5)!!.isFocusable = false
                findViewById<EditText>(R.id.et_code_4)!!.setFocusableInTouchMode(true)
                findViewById<EditText>(R.id.et_code_4)!!.text.clear()
                findViewById<EditText>(R.id.et_code_4)!!.requestFocus()
            } else if (findViewById<EditText>(R.id.et_code_4)!!.isFocused) {
                findViewById<EditText>(R.id.et_code_4)!!.clearFocus()
                findViewById<EditText>(R.id.et_code_4)!!.isFocusable = false
                findViewById<EditText>(R.id.et_code_3)!!.setFocusableInTouchMode(true)
                findViewById<EditText>(R.id.et_code_3)!!.text.clear()
                findViewById<EditText>(R.id.et_code_3)!!.requestFocus()
            } else if (findViewById<EditText>(R.id.et_code_3)!!.isFocused) {
                findViewById<EditText>(R.id.et_code_3)!!.clearFocus()
                findViewById<EditText>(R.id.et_code_3)!!.isFocusable = false
                findViewById<EditText>(R.id.et_code_2)!!.setFocusableInTouchMode(true)
                findViewById<EditText>(R.id.et_code_2)!!.text.clear()
                findViewById<EditText>(R.id.et_code_2)!!.requestFocus()
            } else if (findViewById<EditText>(R.id.et_code_2)!!.isFocused) {
                findViewById<EditText>(R.id.et_code_2)!!.clearFocus()
                findViewById<EditText>(R.id.et_code_2)!!.isFocusable = false
                findViewById<EditText>(R.id.et_code_1)!!.setFocusableInTouchMode(true)
                findViewById<EditText>(R.id.et_code_1)!!.text.clear()
                findViewById<EditText>(R.id.et_code_1)!!.requestFocus()
            }
        }
        // Back closes the screen with finish(). Every path of this method returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return false
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Registered in onStart and unregistered in onStop, so the activity is on the event bus only
     * while started. The two calls must stay paired.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }

    /**
     * Handles the pingString reply. The reply's text is parsed as a JSON object such as
     * {"added":true}. When "added" is true the reset dialog asks before importing; when it is
     * false or missing, the code is imported directly.
     */
    class ImportResultCallback(private val activity: SelfChannelImportActivity) : ResultCallback<Any?> {
        override fun onSuccess(data: Any?) {
            val dataStr = data.toString()
            val jsonObject = JSONObject(dataStr)
            val added = jsonObject.optBoolean("added", false)
            if (added) {
                activity.showResetDialog()
            } else {
                activity.importChannel() // 直接导入
            }
        }

        /**
         * A failed check only shows a toast. Nothing is imported, and the boxes keep the code.
         */
        override fun onFailure(code: Int, msg: String?) {
            CommonToast.showToast("服务器开小差了，请稍后重试")
        }
    }

}
