/*
 * Maps a Boolean to visibility; hiding uses GONE unless useGone is false.
 */
package app.util4

import android.view.View

//set view的显隐
fun View.setVisibilityState(visible: Boolean, useGone: Boolean = true) {
    visibility = if (visible) View.VISIBLE else if (useGone) View.GONE else View.INVISIBLE
}
