/*
 * Predicate bound to one captured model: true only when it is IdleState.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

private class IsIdleModel(private val model: TemplateUiModel) : () -> Boolean {
    override fun invoke(): Boolean = model is TemplateUiModel.IdleState
}
