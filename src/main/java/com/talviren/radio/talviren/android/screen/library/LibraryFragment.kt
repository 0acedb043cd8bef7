/*
 * Hosts the library screen as Compose content inside a fragment. The library view model is scoped
 * to the activity, so its state outlives this fragment's views and is shared within the activity,
 * while the status bar view model belongs to this fragment. The composition reads the view model's
 * UI state and copies two of its flows into local Compose state, which drives the screen and a
 * modal. Each resume asks the view model to refresh, and a reselect sends a scroll-to-top event to
 * it.
 */
package com.talviren.radio.talviren.android.screen.library

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talviren.android.imageloader.ImageLoader
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel
import com.talviren.radio.talviren.android.screen.base.ReselectableFragment
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.library.view.AndroidLibraryViewModel
import com.talviren.radio.talviren.android.screen.library.view.compose.screens.LibraryScreen
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryStep2OptionalModal
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import com.talviren.design.atoms.statusbar.StatusIconProperty

class LibraryFragment @Inject constructor() : Fragment(), ReselectableFragment {
    // Set by the older Dagger generation's LibraryFragment_MembersInjector; this screen reads neither.
    lateinit var imageLoader: ImageLoader
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * One instance per host activity, so the library state survives this fragment's view being
     * recreated.
     */
    private val libraryViewModel by activityViewModels<AndroidLibraryViewModel>()
    private val statusBarViewModel by viewModels<StatusBarViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view lifecycle, so it is disposed with the view rather than
        // when the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            consumeWindowInsets = false
            // Recomposes on every new UI state, starting from the flow's current value.
            val uiState = libraryViewModel.uiState.collectAsState().value
            // Held only for this composition, so it resets to false each time the view is
            // recreated.
            val isStep2Visible = remember { mutableStateOf(false) }
            val context = LocalContext.current
            val errorState = remember { mutableStateOf<LibraryUiModel?>(null) }

            RfThemedContent {
                LibraryScreen(uiState, isStep2Visible)
                LibraryStep2OptionalModal(errorState)
            }
            // Keyed on Unit, so collection starts once when the content enters composition and is
            // cancelled when it is disposed.
            LaunchedEffect(Unit) {
                libraryViewModel.screenItems
                    .collectLatest { isStep2Visible.value = it }
            }
            LaunchedEffect(Unit) {
                libraryViewModel.errors
                    .collectLatest { errorState.value = it }
            }

            // Sits in the composable body, so it runs on first composition and again on each
            // recomposition.
            statusBarViewModel.applyProperty(
                context = context,
                property = StatusIconProperty.SYSTEM,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only the first show.
        libraryViewModel.refresh()
    }

    override fun onReselect() {
        // Sent as an event to the view model, which performs the scroll.
        libraryViewModel.onEvent(LibraryUiStateMachine.Event.UserEvent.ScrollToTop)
    }
}
