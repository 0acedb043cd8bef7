/*
 * Forwards each snackbar content model to the fragment's showSnack, so the fragment can be passed
 * as a plain function.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.presentation.snackbar.SnackContentUiModel

private class TemplateEventReceiver(private val receiver: TemplateFragment) :
    (SnackContentUiModel) -> Unit {
    override fun invoke(content: SnackContentUiModel) = receiver.showSnack(content)
}
