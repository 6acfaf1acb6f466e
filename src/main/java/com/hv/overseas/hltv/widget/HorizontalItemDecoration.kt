/*
 * Insets horizontal list items: the first item gets firstOffset on its left, later items get
 * offset on their left, and the last item also gets firstOffset on its right.
 */
package com.hv.overseas.hltv.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private var offset = 0
    private var firstOffset = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Needs the adapter set; e.g. setOffset(20, 8) over three items gives left insets 20, 8, 8
        // and right insets 0, 0, 20.
        val childCount = recyclerView.adapter!!.itemCount
        outRect.set(
            if (position == 0) {
                firstOffset
            } else {
                offset
            },
            0,
            if (position == childCount - 1) {
                firstOffset
            } else {
                0
            }, 0
        )
    }

    fun setOffset(firstOffset: Int, offset: Int) {
        this.offset = offset
        this.firstOffset = firstOffset
    }

}
