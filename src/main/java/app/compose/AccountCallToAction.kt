/*
 * Builds a call-to-action screen as a Scaffold: the top bar shows the model's header, and the body
 * shows the model's empty-state content at full width, inset by the Scaffold's padding.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import he.RfHeader
import app.ui.layout.EmptyState
import app.ui.model.ScreenUiModel

/**
 * The opt-in is needed because the top-app-bar scroll behavior API is experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountCallToAction(uiModel: ScreenUiModel.CallToActionScreen) {
    // The remembered state keeps the header's collapse offset across recompositions, and the
    // header receives this same behavior object.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // The padding given to content is the space the top bar takes, and it is passed on so the
    // empty state is not drawn under the header.
    Scaffold(
        topBar = {
            RfHeader(uiModel = uiModel.header, scrollBehavior = scrollBehavior)
        },
        content = { padding ->
            EmptyState(
                contentPadding = padding,
                uiModel = uiModel.emptyStateUiModel,
                modifier = Modifier.fillMaxWidth(),
            )
        },
    )
}
