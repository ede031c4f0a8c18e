/*
 * Draws the spanned text unchanged and then a drawable whose width follows the measured text. The
 * padding read once at construction widens the drawable past both text edges and below the line.
 */
package app.analytics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws the text together with a drawable placed around it, extended by the drawable's padding.
 */
class DrawableSpan(private val drawable: Drawable):ReplacementSpan() {
    private val padding: Rect
    private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    /**
     * Leaves fontMetricsInt untouched, so the span does not change line height.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val rect = RectF(x, top.toFloat(), x + measureWidth(paint, text, start, end),
                bottom.toFloat())

        // Example: x 10, text width 40, bottom 50 and padding left 4, right 4, bottom 2 give
        // bounds 6, 44, 54, 62.
        drawable.setBounds(rect.left.toInt() - padding.left, rect.bottom.toInt() - 6, rect.right.toInt() + padding.right, rect.bottom.toInt() + padding.bottom + 10)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // Drawn after the text, so it paints over any glyphs it overlaps.
        drawable.draw(canvas)
    }

    init {
        padding = Rect()
        drawable.getPadding(padding)
    }
}
