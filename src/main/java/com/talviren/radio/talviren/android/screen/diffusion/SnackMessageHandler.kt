/*
 * Wraps the fragment's showMessage as a function value, so snack messages can be delivered through
 * a reference to it.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.radio.talviren.android.screen.base.model.SnackMessage

internal class SnackMessageHandler(private val receiver: DiffusionFragment) :
    (SnackMessage) -> Unit {

    override fun invoke(receiver0: SnackMessage) = receiver.showMessage(receiver0)
}
