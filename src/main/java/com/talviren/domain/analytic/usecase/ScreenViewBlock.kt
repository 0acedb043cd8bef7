/*
 * Describes the queue screen view for AT Internet: level2 is set to 1, with chapter file_d_attente
 * and name page_file_d_attente.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

internal object ScreenViewBlock : (ATInternetViewScope) -> Unit {
    override fun invoke(view: ATInternetViewScope) {
        view.level2 = 1
        view.chapter1 = "file_d_attente"
        view.name = "page_file_d_attente"
    }
}
