/*
 * Draws the library item list and, after it, the step-3 mandatory modal, whose primary and dismiss
 * actions run the model's click commands through their `execute` methods. The caller passes the
 * Scaffold's inner padding separately so the modal can be offset by it.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryStep3MandatoryModal

@Composable
fun LibraryDataWithMandatoryPopupScreen(
    libraryUiModel: LibraryUiModel.Loaded.Data.Mandatory,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
) {
    LibraryItemsScreen(
        items = libraryUiModel.items(),
        modifier = modifier,
    )
    // The modal does not get `modifier`, only a top offset of half the bottom padding: 80.dp of
    // bottom padding gives a 40.dp top inset.
    LibraryStep3MandatoryModal(
        onPrimary = libraryUiModel.onPrimaryClick()::execute,
        onDismiss = libraryUiModel.onDismissClick()::execute,
        modifier = Modifier.padding(
            top = padding.calculateBottomPadding().div(2),
        )
    )
}
