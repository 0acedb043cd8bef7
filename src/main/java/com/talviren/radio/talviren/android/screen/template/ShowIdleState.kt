/*
 * Resets the screen by overwriting mutableUiState's current value with IdleState.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

private fun TemplateViewModel.showIdleState() {
    mutableUiState.value = TemplateUiModel.IdleState
}
