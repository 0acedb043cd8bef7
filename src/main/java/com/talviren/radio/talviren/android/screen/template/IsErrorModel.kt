/*
 * Predicate bound to one captured model: true only when that model is an ErrorState.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

private class IsErrorModel(private val model: TemplateUiModel) : () -> Boolean {
    override fun invoke(): Boolean = model is TemplateUiModel.ErrorState
}
