/*
 * Chooses the library content from the subtype of the UI model inside a Scaffold. The top bar
 * appears only for Loaded models. The body picks the new-user, item-list,
 * list-with-mandatory-modal or loading screen, each padded by the Scaffold's inner padding. Button
 * callbacks are method references to `execute` on the model's command objects. The shared
 * `scrollToTop` state goes only to the plain item list.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryTopBar

@Composable
fun LibraryScreen(
    libraryUiModel: LibraryUiModel,
    scrollToTop: MutableState<Boolean>,
    modifier: Modifier = Modifier
) = Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // A Scaffold smaller than the Box is centred by `Alignment.Center`.
    Scaffold(
        topBar = {
            if (libraryUiModel is LibraryUiModel.Loaded) {
                // Initial and Loading models get no top bar, so their content starts at the top
                // edge.
                LibraryTopBar(topBar = libraryUiModel.topBar())
            }
        },
        content = { innerPadding ->
            val contentModifier = Modifier.padding(innerPadding)

            when (libraryUiModel) {
                is LibraryUiModel.Loaded.NewUser -> {
                    newUserScreen(
                        onLoginClick = libraryUiModel.onLoginClick()::execute,
                        onCreateAccountClick = libraryUiModel.onSignUpClick()::execute,
                        modifier = contentModifier,
                    )
                }

                is LibraryUiModel.Loaded.Data.Items -> {
                    // Only this branch receives `scrollToTop`, so the list shown under the
                    // mandatory modal never reacts to it.
                    LibraryItemsScreen(
                        items = libraryUiModel.items(),
                        modifier = contentModifier,
                        scrollToTop = scrollToTop,
                    )
                }

                is LibraryUiModel.Loaded.Data.Mandatory -> {
                    // The raw `innerPadding` is passed as well, because the modal outside the
                    // padded list uses it for its own offset.
                    LibraryDataWithMandatoryPopupScreen(
                        libraryUiModel = libraryUiModel,
                        modifier = contentModifier,
                        padding = innerPadding
                    )
                }

                is LibraryUiModel.Loading -> {
                    // A Loading model is not Loaded, so it gets neither a top bar nor any inner
                    // top inset from it.
                    LibraryLoadingScreen(modifier = contentModifier)
                }

                // Initial and the rows' own models are never the screen's model.
                else -> Unit
            }
        }
    )
}
