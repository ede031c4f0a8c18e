/*
 * Clickable span that draws text in the given typeface and the activity's primary grey, with no
 * underline. Its onClick does nothing, so the text looks like a link but cannot be clicked.
 */
package com.talteria.scma.view.activity

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.talteria.scma.R

class TypefaceLinkSpan internal constructor(private val typeface: Typeface, private val activity: PharmacyListActivity) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // Disable hyperlink clicks
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = typeface
        ds.color = activity.getColor(R.color.primary_grey)
        ds.isUnderlineText = false
    }
}
