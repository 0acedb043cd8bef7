/*
 * Sends one AT Internet page view for a screen. SendViewPageProperties sets its level, name and
 * chapter from the view data.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetScope

internal class SendAtInternetView(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (ATInternetScope) -> Unit {
    override fun invoke(scope: ATInternetScope): Unit = with(scope) { sendAtInternetView() }

    private fun ATInternetScope.sendAtInternetView() =
        sendView { SendViewPageProperties(analyticData).invoke(this) }
}
