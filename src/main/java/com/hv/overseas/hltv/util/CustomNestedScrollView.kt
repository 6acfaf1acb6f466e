/*
 * A scroll view that gives up horizontal gestures. On a move where the horizontal distance exceeds
 * the vertical one, it refuses to intercept and also ignores its own touch events, so horizontally
 * scrolling children keep the drag. The flag resets on each ACTION_DOWN.
 */
package com.hv.overseas.hltv.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    // 记录手势方向
    private var downX = 0f
    private var downY = 0f
    /**
     * Once set, this stays true until the next ACTION_DOWN, even if the gesture later turns
     * vertical.
     */
    private var intercepted = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepted = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY

                // 只要是 水平方向，就强制不拦截
                if (abs(dx) > abs(dy)) {
                    intercepted = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 如果是水平 → 直接不处理
        if (intercepted) return false
        return super.onTouchEvent(ev)
    }
}
