/*
 * Turns a progress button click into a call to the fragment's view model. The clicked button is
 * not used.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.progresscirclebutton.ProgressButton

internal class PlayButtonClickHandler(private val fragment: DiffusionFragment) :
    (ProgressButton<*>) -> Unit {

    override fun invoke(button: ProgressButton<*>) {
        fragment.viewModel.onPlayButtonClicked()
    }
}
