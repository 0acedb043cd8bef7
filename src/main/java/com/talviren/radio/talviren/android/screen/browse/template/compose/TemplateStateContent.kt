/*
 * Chooses what the browse template screen shows for the current TemplateUiModel state. It shows a
 * shimmer placeholder while idle, the error view with its screen property on failure, and on
 * success a BrowseScreenScaffold whose content slot renders BrowseScreenContent. The scrollToTop
 * state is not read here; it is only handed on to the content.
 */
package com.talviren.radio.talviren.android.screen.browse.template.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.talviren.design.compose.widgets.shimmer.TemplateShimmerScreen
import com.talviren.design.molecules.error.ErrorViewCompose
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

@Composable
fun TemplateStateContent(
    templateUiModel: TemplateUiModel,
    scrollToTop: MutableState<Boolean>,
) {
    when (templateUiModel) {
        is TemplateUiModel.IdleState -> TemplateShimmerScreen()
        is TemplateUiModel.SuccessState -> BrowseScreenScaffold(templateUiModel) { contentPadding ->
            val modifier = Modifier.padding(
                top = contentPadding.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding(),
            )
            // Only the scaffold's top and bottom insets become padding; any horizontal padding in
            // contentPadding is dropped here.
            BrowseScreenContent(
                templateUiModel = templateUiModel,
                modifier = modifier,
                scrollToTop = scrollToTop,
            )
        }
        is TemplateUiModel.ErrorState -> ErrorViewCompose(templateUiModel.errorScreenProperty)
    }
}
