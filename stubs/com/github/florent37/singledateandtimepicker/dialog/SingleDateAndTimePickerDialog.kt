/*
 * Stand-in for com.github.florent37:singledateandtimepicker's SingleDateAndTimePickerDialog, which
 * no Maven registry here serves. The builder shows a dialog (a bottom sheet when asked) over
 * Android's own DatePicker and calls back the caller's listener with the chosen date when OK is
 * tapped. Minute, hour and weekday wheels do not exist on a date picker, so those flags only
 * record the request.
 */
package com.github.florent37.singledateandtimepicker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date

class SingleDateAndTimePickerDialog private constructor() {

    fun interface Listener {
        fun onDateSelected(date: Date)
    }

    fun interface DisplayListener {
        fun onDisplayed(picker: SingleDateAndTimePicker)
    }

    class Builder(private val context: Context?) {
        private var bottomSheet = false
        private var displayMinutes = true
        private var displayHours = true
        private var displayDays = true
        private var displayMonth = false
        private var displayYears = false
        private var displayDaysOfMonth = false
        private var mainColor: Int? = null
        private var defaultDate: Date? = null
        private var title: String? = null
        private var listener: Listener? = null
        private var displayListener: DisplayListener? = null
        private var dialog: Dialog? = null

        fun bottomSheet(): Builder = apply { bottomSheet = true }

        fun displayMinutes(display: Boolean): Builder = apply { displayMinutes = display }

        fun displayHours(display: Boolean): Builder = apply { displayHours = display }

        fun displayDays(display: Boolean): Builder = apply { displayDays = display }

        fun displayMonth(display: Boolean): Builder = apply { displayMonth = display }

        fun displayYears(display: Boolean): Builder = apply { displayYears = display }

        fun displayDaysOfMonth(display: Boolean): Builder = apply { displayDaysOfMonth = display }

        /**
         * The colour reaches only the title and OK button text here, while the library's dialog
         * also paints the picker's selected text with it.
         */
        fun mainColor(color: Int): Builder = apply { mainColor = color }

        fun defaultDate(date: Date): Builder = apply { defaultDate = date }

        fun title(title: String?): Builder = apply { this.title = title }

        fun listener(listener: Listener?): Builder = apply { this.listener = listener }

        fun displayListener(listener: DisplayListener?): Builder = apply { displayListener = listener }

        fun display() {
            val context = context ?: return
            close()
            val picker = SingleDateAndTimePicker(context)
            defaultDate?.let { picker.setDefaultDate(it) }
            picker.setDisplayDaysOfMonth(displayDaysOfMonth)
            picker.setDisplayMonths(displayMonth)
            picker.setDisplayYears(displayYears)

            val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            title?.let { text ->
                content.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                    mainColor?.let { setTextColor(it) }
                })
            }
            content.addView(picker)
            val okButton = Button(context).apply {
                setText(android.R.string.ok)
                mainColor?.let { setTextColor(it) }
            }
            content.addView(okButton)

            val shown: Dialog = if (bottomSheet) BottomSheetDialog(context) else AppCompatDialog(context)
            shown.setContentView(content)
            okButton.setOnClickListener {
                // The date handed on is midnight of the chosen day; the library's picker also
                // carries the chosen hour and minute.
                listener?.onDateSelected(picker.date)
                shown.dismiss()
            }
            dialog = shown
            shown.show()
            displayListener?.onDisplayed(picker)
        }

        fun close() {
            dialog?.let { if (it.isShowing) it.dismiss() }
            dialog = null
        }
    }
}
