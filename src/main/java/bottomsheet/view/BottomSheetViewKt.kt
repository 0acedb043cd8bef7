/*
 * Shows a modal bottom sheet driven by the state of a BottomSheetViewModel obtained through Koin.
 * The state flow is collected on each recomposition, and nothing is composed until it holds a
 * HeaderItemListUiModel. The sheet state, a coroutine scope and a ModalSheetController built from
 * that state and the model's dismiss action are then created and passed, with the model, to
 * SheetContent inside the sheet.
 */
package bottomsheet.view

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.di.BottomSheetViewModel
import androidx.compose.material3.MaterialTheme
import app.player.theme.background
import app.player.theme.playerColors
import org.koin.compose.koinInject
import ui.model.ItemListUiModel

/**
 * Root entry point to the [ModalBottomSheet]. The [BottomSheetViewModel] is gathered internally by
 * the composable; the sheet is only shown once its state is a
 * [ItemListUiModel.HeaderItemListUiModel], otherwise nothing is displayed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetView() {
    val viewModel =
        koinInject<BottomSheetViewModel>()
    val result =
        viewModel.getUiState().collectAsState().value

    // This return comes before any remember call, so the sheet state and controller exist only
    // while a header model is present and are created anew when it reappears.
    if (result !is ItemListUiModel.HeaderItemListUiModel) {
        return
    }

    // Passing skipPartiallyExpanded = true keeps the sheet from stopping at half height.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val controller = remember {
        ModalSheetController(
            sheetState = state,
            dismissAction = result.dismiss
        )
    }

    // Keeps the sheet clear of the navigation bar.
    val margin = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    ModalBottomSheet(
        onDismissRequest = { controller.show(coroutineScope) },
        modifier = Modifier.padding(
            bottom = margin
        ),
        sheetState = state,
        containerColor = MaterialTheme.playerColors.background
    ) {
        SheetContent(result, controller)
    }
}
