/*
 * Sends a progress button's secondary action to the fragment's view model. The button and enum
 * value passed in are not used.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.progresscirclebutton.ProgressButton

internal class PlayButtonSecondaryHandler(
    private val fragment: DiffusionFragment
) : (ProgressButton<*>, Enum<*>) -> Unit {

    override fun invoke(button: ProgressButton<*>, type: Enum<*>) {
        fragment.viewModel.onPlayButtonSecondaryAction()
    }
}
