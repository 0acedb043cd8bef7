/*
 * Renders the listening-history screen from a single ListeningHistoryUiModel value. A Scaffold
 * holds a top bar whose back arrow calls the model's backAction. The body shows exactly one view
 * chosen by the model's subtype: a loader for Loading, the data list for Content, a network-error
 * view whose retry button calls retryAction for Error, and an action-less message for Empty. The
 * screen keeps no state of its own, so what it shows and where user clicks go depend only on the
 * model passed in.
 */
package com.talviren.radio.talviren.android.screen.history.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.molecules.error.ErrorViewCompose
import com.talviren.radio.talviren.android.R
import errorscreen.ErrorComposeScreenProperty
import listeninghistory.ListeningHistoryUiModel

/**
 * Main screen for displaying a user's listening history.
 * Handles different UI states (loading, content, empty, error) and displays the appropriate UI.
 *
 * @param listeningHistoryUiModel The UI model containing the current state and data for listening history.
 */
@Composable
fun ListeningHistoryScreen(listeningHistoryUiModel: ListeningHistoryUiModel) {
    // Scaffold hands the body a contentPadding that accounts for the top bar; applying it to the
    // Box keeps every state view from being drawn underneath the bar.
    Scaffold(
        topBar = { ListeningHistoryTopAppBar(listeningHistoryUiModel) },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each branch smart-casts the model to its subtype, which is how the Error branch can
            // reach retryAction and Content can pass the narrowed model on. With the Box aligned
            // TopStart, the loader sits at the top, offset by the theme's medium spacing. For
            // Empty, both action labels are null and both clicks do nothing, so only the image,
            // title and subtitle carry meaning.
            when (listeningHistoryUiModel) {
                is ListeningHistoryUiModel.Loading -> ListeningHistoryLoader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.rfSpacing.medium),
                )

                is ListeningHistoryUiModel.Content -> ListeningHistoryDataContent(listeningHistoryUiModel)

                is ListeningHistoryUiModel.Error -> ErrorViewCompose(
                    errorComposeScreenProperty = ErrorComposeScreenProperty(
                        image = painterResource(R.drawable.img_empty_api_down),
                        title = stringResource(R.string.error_network_title),
                        subtitle = stringResource(R.string.error_network_message),
                        primaryAction = stringResource(R.string.error_retry_action),
                        secondaryAction = null,
                        primaryClick = {
                            listeningHistoryUiModel.retryAction()
                        },
                        secondaryClick = {},
                        hasSecondary = true,
                    ),
                )

                is ListeningHistoryUiModel.Empty -> ErrorViewCompose(
                    errorComposeScreenProperty = ErrorComposeScreenProperty(
                        image = painterResource(R.drawable.img_empty_started_diffusions),
                        title = stringResource(R.string.listening_history_no_results_title),
                        subtitle = stringResource(R.string.listening_history_no_results_message),
                        primaryAction = null,
                        secondaryAction = null,
                        primaryClick = {},
                        secondaryClick = {},
                        hasSecondary = true,
                    ),
                )
            }
        }
    }
}

/**
 * Material3 marks TopAppBar as experimental, hence the opt-in. The bar receives the base model
 * type rather than a subtype, so the back action works in all four states, including Loading and
 * Error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListeningHistoryTopAppBar(
    listeningHistoryUiModel: ListeningHistoryUiModel,
) {
    // The Surface adds the 4 dp shadow that separates the bar from the content. TopAppBar itself
    // is given only theme colors for its container, icon and title.
    Surface(shadowElevation = 4.dp) {
        TopAppBar(
            title = { Text(text = stringResource(id = R.string.listening_history_page_title)) },
            navigationIcon = {
                IconButton(
                    onClick = {
                        listeningHistoryUiModel.backAction()
                    },
                    content = {
                        Icon(
                            painterResource(R.drawable.ic_common_arrow_back),
                            contentDescription = stringResource(R.string.back_action_button_description),
                        )
                    },
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.rfColors.background1,
                navigationIconContentColor = MaterialTheme.rfColors.icon,
                titleContentColor = MaterialTheme.rfColors.content.primary,
            ),
        )
    }
}
