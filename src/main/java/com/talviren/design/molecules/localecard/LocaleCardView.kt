/*
 * Shows a station card inside a frame. The frame holds a PlayableStationCardView that fills it,
 * and bind passes it only the station from LocaleCardData. The composable creates the frame once
 * in the AndroidView factory, rebinds it on each update and sizes it with the aspect-ratio
 * modifier.
 */
package com.talviren.design.molecules.localecard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio
import com.talviren.design.molecules.playablestation.PlayableStationCardView

/** The locale card: the local station's playable card, with its locale button. */
class LocaleCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The child is added while the view is constructed and uses MATCH_PARENT in both directions,
     * so the station card takes up the whole frame.
     */
    private val stationCard = PlayableStationCardView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Only property.station is used here.
     */
    fun bind(property: LocaleCardData) = stationCard.bind(property.station)
}

@Composable
internal fun LocaleCardView(
    property: LocaleCardData,
    aspectRatioProperty: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { LocaleCardView(it) },
        modifier = modifier.applyAspectRatio(aspectRatioProperty),
        update = { it.bind(property) },
    )
}
