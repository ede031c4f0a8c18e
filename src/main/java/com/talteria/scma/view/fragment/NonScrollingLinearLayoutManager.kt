package com.talteria.scma.view.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Overrides canScrollVertically() to report false unconditionally; everything else is LinearLayoutManager's.
 */
class NonScrollingLinearLayoutManager(context: FragmentActivity?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
