/*
 * Sets the AT Internet page view fields: level2 fixed at 1, the page name from the analytics
 * entity id, and chapter1 fixed to "page_template" for every template screen.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

internal class SendViewPageProperties(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (ATInternetViewScope) -> Unit {
    override fun invoke(scope: ATInternetViewScope): Unit = with(scope) { sendViewPageProperties() }

    private fun ATInternetViewScope.sendViewPageProperties() {
        level2(1)
        name(analyticData.analyticsEntity.id)
        chapter1("page_template")
    }
}
