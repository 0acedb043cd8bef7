/*
 * Passes the picked hour and minute, with the alarm id tagged on itemView, to outer's listener. It
 * does nothing if refListener yields null, and a tag that is not a Long arrives as null.
 */
package fr.talviren.alarm.ui.adapter

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker

import fr.talviren.alarm.ui.R

internal class AlarmsAdapterOnAlarmTimeClickListenerOnClickInlinedLetLambda1(
    private val itemView: View,
    private val outer: AlarmsAdapter.OnAlarmTimeClickListener
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
        val listener = outer.refListener.get() ?: return
        val tag = itemView.getTag(R.id.tag_alarm_id)
        listener.onAlarmTimeChanged(tag as? Long, hourOfDay, minute)
    }
}
