/*
 * Shows a template page in a Compose view, with the page taken from the navigation arguments. On a
 * fresh creation the view model is told to open that page. Its template state is then collected
 * into BrowseScreen, and its scroll events are written into a remembered flag that the screen
 * reads. Resume marks the page as current, and pause asks for a refresh.
 */
package com.talviren.radio.talviren.android.screen.browse.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
import com.talviren.domain.template.model.TemplatePage
import com.talviren.radio.talviren.android.screen.base.BaseScreen
import com.talviren.radio.talviren.android.screen.base.ScrollableScreen
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.template.AndroidTemplateViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

@AndroidEntryPoint
class BrowseTemplateFragment @Inject constructor() : Hilt_BrowseTemplateFragment(), ScrollableScreen, BaseScreen {

    private val viewModel: AndroidTemplateViewModel by viewModels()

    private val navArgs: BrowseTemplateFragmentArgs by navArgs()

    // Page used when the navigation arguments carry no template page
    private val fallbackPage: TemplatePage
        get() = when (navArgs.navigationId) {
            // For example, SEARCH with no template in the args gives HomeSearch, and any other id
            // gives Default.
            MainNavigation.SEARCH -> TemplatePage.HomeSearch
            else -> TemplatePage.Default
        }

    /**
     * This is re-read from the navigation arguments on each access, and a template's own page wins
     * over the fallback.
     */
    private val page: TemplatePage
        get() = navArgs.navigationTemplate?.templatePage ?: fallbackPage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // This is skipped after a state restore, so onPageClick runs only on a fresh creation
            // and not again on recreation.
            if (savedInstanceState == null) {
                viewModel.onPageClick(page)
            }
            setContent {
                val scrollToTop = remember { mutableStateOf(false) }
                BrowseScreen(
                    templateUiModel = viewModel.templateState.collectAsState().value,
                    scrollToTop = scrollToTop,
                )
                // Keyed on Unit, collection starts once per composition and is cancelled with it;
                // collectLatest abandons a still-running handler when a newer event arrives.
                LaunchedEffect(Unit) {
                    viewModel.scrollEvents.collectLatest {
                        scrollToTop.value = it
                    }
                }
            }
        }
    }

    override fun onPause() {
        viewModel.refresh()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen, so the page is set as
        // current again each time.
        viewModel.setCurrentPage(page)
    }

    override fun scrollToTop() {
        viewModel.scrollToTop()
    }
}
