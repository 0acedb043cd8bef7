/*
 * Forwards spinner selections to the callback with the adapter and the position. It drops a
 * selection if the position is out of range or is the muted one.
 */
package fr.talviren.alarm.ui.listener

import android.view.View
import android.widget.AdapterView

import fr.talviren.alarm.ui.adapter.StationSpinnerAdapter

/**
 * Handle user station selection.
 */
internal class StationSpinnerListener(private val callback: (StationSpinnerAdapter, Int) -> Unit) :
    AdapterView.OnItemSelectedListener {
    /**
     * Starts at 0, so selecting the first item is ignored until a mute call sets another position.
     */
    private var positionToSkip = 0

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent ?: return
        if (position < 0 || position >= parent.count) return
        if (position != positionToSkip) {
            // Assumes the spinner's adapter is a StationSpinnerAdapter, since the cast would throw
            // otherwise.
            callback(parent.adapter as StationSpinnerAdapter, position)
        }
    }

    /**
     * The mute stays in place for every later selection of this position, not just the next event.
     */
    fun muteOnPositionSelected(position: Int) {
        positionToSkip = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
