/*
 * Captures one model when built; each call reports whether that model is a SuccessState.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

private class IsSuccessModel(private val model: TemplateUiModel) : () -> Boolean {
    override fun invoke(): Boolean = model is TemplateUiModel.SuccessState
}
