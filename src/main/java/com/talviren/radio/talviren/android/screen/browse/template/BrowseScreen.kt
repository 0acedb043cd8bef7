/*
 * Renders a template page's UI model inside the RfThemedContent theme, handing the caller's
 * scroll-to-top state through unchanged to TemplateStateContent, so whoever owns that state can
 * change it from outside.
 */
package com.talviren.radio.talviren.android.screen.browse.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.radio.talviren.android.screen.browse.template.compose.TemplateStateContent
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

@Composable
fun BrowseScreen(
    templateUiModel: TemplateUiModel,
    scrollToTop: MutableState<Boolean>,
) {
    RfThemedContent {
        TemplateStateContent(
            templateUiModel = templateUiModel,
            scrollToTop = scrollToTop,
        )
    }
}
