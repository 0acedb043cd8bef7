/*
 * Wraps a full-width PlayableStationCardView in a FrameLayout and binds it with the thread's
 * station data, so an info thread renders exactly as that station's card.
 */
package com.talviren.design.molecules.infothread

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talviren.design.molecules.playablestation.PlayableStationCardView

/** The card of an info thread: its station's playable card, full width. */
class InfoThreadCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val stationCard = PlayableStationCardView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(property: InfoThreadData) = stationCard.bind(property.station)
}
