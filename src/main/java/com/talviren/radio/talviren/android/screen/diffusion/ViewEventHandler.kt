/*
 * Passes each diffusion view action it receives to the fragment's handleViewAction method.
 */
package com.talviren.radio.talviren.android.screen.diffusion

internal class ViewEventHandler(private val receiver: DiffusionFragment) :
    (DiffusionViewModel.DiffusionViewAction) -> Unit {

    override fun invoke(receiver0: DiffusionViewModel.DiffusionViewAction) =
        receiver.handleViewAction(receiver0)
}
