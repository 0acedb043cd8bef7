/*
 * Holds a factory that builds, for any context it gets, a progress circle button with reversed
 * progress and a size setting of 4.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import android.content.Context
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton

private val progressButtonFactory: (Context) -> DynamicProgressCircleButton = { context ->
    DynamicProgressCircleButton(context).apply {
        progressReversed = true
        setSize(4)
    }
}
