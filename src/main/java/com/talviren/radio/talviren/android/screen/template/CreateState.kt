/*
 * Packs a use-case result, its display items and the resources into one TemplateData, passing each
 * argument through by name unchanged.
 */
package com.talviren.radio.talviren.android.screen.template

import android.content.res.Resources
import com.talviren.domain.template.usecase.GetTemplateUseCase

private fun createState(
    useCaseResult: GetTemplateUseCase.TemplateResult,
    resources: Resources,
    items: List<Any>
): TemplateViewModel.TemplateData = TemplateViewModel.TemplateData(
    templateResult = useCaseResult,
    items = items,
    resources = resources
)
