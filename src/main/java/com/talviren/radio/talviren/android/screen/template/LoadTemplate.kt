/*
 * Tracks analyticsData only when both the entity and its data are non-null, then always stores
 * loadPage's result in the state flow.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.domain.template.model.TemplatePage

private suspend fun TemplateViewModel.loadTemplate(
    page: TemplatePage,
    data: TemplateViewModel.TemplateData
) {
    data.templateResult.templateEntity?.analyticsData?.also {
        hybridAnalyticsOf().track(it)
    }
    stateFlowOf().value = loadPage(templateData = data, page = page)
}
