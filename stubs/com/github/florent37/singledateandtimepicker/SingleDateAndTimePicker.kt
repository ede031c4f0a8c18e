/*
 * Stand-in for com.github.florent37:singledateandtimepicker (SingleDateAndTimePicker), which no
 * Maven registry here serves. This view wraps Android's own DatePicker in spinner mode; only the
 * members the app and its dialog builder use are here.
 */
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Date

class SingleDateAndTimePicker(context: Context) : LinearLayout(context) {

    val datePicker: DatePicker = DatePicker(context).apply {
        calendarViewShown = false
        spinnersShown = true
    }

    init {
        orientation = VERTICAL
        addView(datePicker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The date the wheels show, at midnight. */
    val date: Date
        get() = Calendar.getInstance().apply {
            clear()
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }.time

    fun setDefaultDate(date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        datePicker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun setDisplayDaysOfMonth(display: Boolean) = showWheel("day", display)

    fun setDisplayMonths(display: Boolean) = showWheel("month", display)

    fun setDisplayYears(display: Boolean) = showWheel("year", display)

    private fun showWheel(name: String, display: Boolean) {
        val id = Resources.getSystem().getIdentifier(name, "id", "android")
        if (id != 0) {
            datePicker.findViewById<View>(id)?.visibility = if (display) View.VISIBLE else View.GONE
        }
    }
}
