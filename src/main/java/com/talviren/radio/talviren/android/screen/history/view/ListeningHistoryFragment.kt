/*
 * Hosts the listening history Compose screen inside a Fragment. It feeds the screen the ui state
 * of a view model shared with the activity, and asks that view model to clear history each time
 * the fragment resumes.
 */
package com.talviren.radio.talviren.android.screen.history.view

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.radio.talviren.android.screen.history.presentation.AndroidListeningHistoryViewModel
import com.talviren.radio.talviren.android.screen.history.view.compose.ListeningHistoryScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ListeningHistoryFragment @Inject constructor() : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares the instance with other fragments of the
     * same activity.
     */
    private val viewModel: AndroidListeningHistoryViewModel by activityViewModels()

    private fun createComposeView(): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                RfThemedContent {
                    // collectAsState makes the screen recompose with each new uiState value.
                    ListeningHistoryScreen(viewModel.uiState.collectAsState().value)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only on first display.
        viewModel.clearHistory()
    }
}
