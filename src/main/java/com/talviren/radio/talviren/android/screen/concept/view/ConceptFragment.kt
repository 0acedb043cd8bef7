/*
 * Fragment that hosts the concept screen in Compose. The fragment-scoped AndroidConceptViewModel
 * supplies a state flow that drives ConceptScreen and an event stream. collectMessages routes that
 * stream into snackbar, action-sheet and dialog host states. The same host-state instances are
 * passed to both collectMessages and ConceptScreen, so the screen renders what the messages
 * request.
 */
package com.talviren.radio.talviren.android.screen.concept.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.radio.talviren.android.common.message.collectMessages
import com.talviren.radio.talviren.android.screen.base.BaseScreen
import com.talviren.radio.talviren.android.screen.concept.view.compose.ConceptScreen
import javax.inject.Inject

class ConceptFragment @Inject constructor() : Fragment(), BaseScreen {

    /**
     * The viewModels() delegate is lazy, so the ViewModel is created on first access inside
     * setContent and is kept across configuration changes.
     */
    private val viewModel: AndroidConceptViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The snackbar state uses remember and is lost when the activity is recreated,
                // while the two rememberSaveable states are restored.
                val snackbarHostState = remember { CompatSnackbarHostState(SnackbarHostState()) }
                val actionSheetModalHostState = rememberSaveable { ActionSheetModalHostState() }
                val dialogHostState = rememberSaveable { DialogHostState() }

                // Leaves the window insets unconsumed, so views after this one still receive them.
                consumeWindowInsets = false

                collectMessages(
                    viewModel.events,
                    activity = activity,
                    snackbarHostState = snackbarHostState,
                    actionSheetState = actionSheetModalHostState,
                    dialogState = dialogHostState
                )

                // collectAsState recomposes the screen with each new uiState value.
                ConceptScreen(
                    viewModel.uiState.collectAsState().value,
                    actionSheetModalHostState,
                    snackbarHostState,
                    dialogHostState
                )
            }
        }
    }
}
