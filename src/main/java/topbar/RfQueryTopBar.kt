/*
 * Shows a full-width query text field on the theme's primary background, padded by the top app bar
 * window insets. The field gets focus once on entry, and the keyboard state, read from the bottom
 * IME inset, drives an effect that calls the model's finish action when the keyboard closes after
 * having been open.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import app.ui.model.CoverUiModel
import theme.rfColors
import widgets.RfTextField

@Composable
fun RfQueryTopBar(
    uiModel: CoverUiModel.Query,
    colors: TopAppBarColors = rfTopAppBarColors(),
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    val isKeyboardOpen by keyboardAsState()
    // Stays false until the keyboard first opens, so the closed state at start reports nothing; it
    // is never reset, so each later close reports again.
    var wasKeyboardOpen by remember { mutableStateOf(false) }
    // Reports the end of input once the keyboard has been dismissed.
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen) {
            wasKeyboardOpen = true
        } else if (wasKeyboardOpen) {
            // The safe call skips the report when the model has no finish action.
            uiModel.input.onFinishInput?.onClick()
        }
    }
    // Keyed on Unit, so focus is requested once when the bar enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(
        modifier = modifier
            .background(MaterialTheme.rfColors.background.primary)
            .windowInsetsPadding(TopAppBarDefaults.windowInsets),
    ) {
        RfTextField(
            input = uiModel.input, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
        )
    }
}

// True while the soft keyboard takes up space at the bottom of the window.
@Composable
private fun keyboardAsState(): State<Boolean> {
    // Any positive bottom inset, in pixels for the current density, counts as open, and the value
    // is recomputed on each recomposition.
    return rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
}
