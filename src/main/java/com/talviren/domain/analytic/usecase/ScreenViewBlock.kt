package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

/**
 * A single shared instance holds fixed values: level 1 and the queue chapter and page names.
 */
internal object ScreenViewBlock : (ATInternetViewScope) -> Unit {
    override fun invoke(view: ATInternetViewScope) {
        view.level = 1
        view.chapter = "file_d_attente"
        view.page = "page_file_d_attente"
    }
}
