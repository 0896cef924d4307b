package com.zm.king.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical spacing of [space] px between the items of a list; with [includeEdge], also above the
 * first item and below every item (so below the last one too).
 */
class SpaceItemVerticalDecoration(
    private val space: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (includeEdge) {
            // Only the first item gets space above it, so each gap between items is one space, not
            // two.
            if (position == 0) outRect.top = space
            outRect.bottom = space
        } else if (position > 0) {
            outRect.top = space
        }
    }
}
