/*
 * Applies a success model to the fragment in three steps: it sets the toolbar mode, refreshes the
 * app bar state, then sets the toolbar title.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

private class BindSuccessAction(
    private val fragment: TemplateFragment,
    private val model: TemplateUiModel.SuccessState
) : () -> Unit {
    override fun invoke() {
        fragment.onToolbarModeChanged(model.toolbarProperty.mode)
        // This step is skipped when scrollListener is null.
        fragment.scrollListener?.refreshAppBarState()
        fragment.binding.templateToolbar.setTitle(model.title)
    }
}
