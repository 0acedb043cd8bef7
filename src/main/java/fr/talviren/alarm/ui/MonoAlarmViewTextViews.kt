/*
 * Builds a new array of a MonoAlarmView's text views on each call: the hour, minute, text,
 * set-time and label views from its binding come first, followed by its day views.
 */
package fr.talviren.alarm.ui

import androidx.appcompat.widget.AppCompatTextView

internal class MonoAlarmViewTextViews(private val view: MonoAlarmView) : () -> Array<AppCompatTextView> {
    override fun invoke(): Array<AppCompatTextView> {
        @Suppress("RemoveExplicitTypeArguments")
        return arrayOf<AppCompatTextView>(
            view.binding.monoAlarmHour,
            view.binding.monoAlarmMinute,
            view.binding.monoAlarmText,
            view.binding.monoAlarmSetTime,
            view.binding.monoAlarmLabel,
        ) + view.dayViews
    }
}
