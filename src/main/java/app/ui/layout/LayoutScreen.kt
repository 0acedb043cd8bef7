/*
 * Builds the main layout screen from a presenter's state flow, with a collapsing top app bar and a
 * body. State goes to LayoutHeader for the top bar and to LayoutContent for the body. Two
 * remembered states are written here and handed to LayoutContent: the header's scroll progress and
 * a flag raised by presenter events. Header and content get separate traversal indices within one
 * traversal group.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.layout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.foundation.gestures.detectTapGestures
import app.accessibility.ProgressLevel
import app.layout.tabs.LayoutContent
import app.layout2.LayoutPresenter2
import he.RfHeader
import app.ui.model.LayoutUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Renders the content of a [LayoutUiModel]
 */
@Composable
internal fun LayoutScreen(
    viewModel: LayoutPresenter2,
) {
    val scope = rememberCoroutineScope()
    val state = viewModel.state.collectAsState().value

    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state = topAppBarState, snapAnimationSpec = null)

    val keyboardController = LocalSoftwareKeyboardController.current

    // Rebuilt only when the state changes. Scrolling drives the top bar only while the state is a
    // ContentLayout with a header.
    val scrollModifier by remember(state) {
        mutableStateOf(nestedScrollModifier(scrollBehavior, state))
    }

    // Set to true by any emitted event and never reset here; LayoutContent receives the state
    // object itself.
    val bottomNavBackgroundAnimationTriggered = remember { mutableStateOf(false) }

    // Header scroll offset reported through onOffsetChange and shared with LayoutContent.
    val progress = remember { mutableStateOf(0f) }
    // Keyed on the presenter, so replacing it cancels the old collecting job on dispose before a
    // new one starts. Events are never collected twice at once.
    DisposableEffect(viewModel) {
        val job = scope.launch {
            viewModel.events.collectLatest {
                bottomNavBackgroundAnimationTriggered.value = true
            }
        }

        onDispose {
            job.cancel()
        }
    }

    // The lambda given to LayoutContent sets heightOffset back to 0, fully expanding the
    // collapsing top bar.
    Scaffold(
        modifier = scrollModifier.semantics {
            isTraversalGroup = true
        },
        topBar = {
            LayoutHeader(
                modifier = Modifier.semantics {
                    traversalIndex = ProgressLevel.MAX.value
                },
                layoutUiModel = state,
                scrollBehavior = scrollBehavior,
                onOffsetChange = {
                    progress.value = it
                },
            )
        },
    ) { paddingValues ->
        LayoutContent(
            state,
            Modifier
                .semantics {
                    traversalIndex = ProgressLevel.LOWEST.value
                }
                // Tapping the content hides the software keyboard
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { keyboardController?.hide() })
                },
            bottomNavBackgroundAnimationTriggered,
            { scrollBehavior.state.heightOffset = 0f },
            progress,
            paddingValues,
        )
    }
}

/**
 * Gives a plain Modifier for slot or empty layouts and for content layouts without a header, so
 * scrolling never collapses a bar that is not drawn.
 */
private fun nestedScrollModifier(
    scrollBehavior: TopAppBarScrollBehavior,
    uiModel: LayoutUiModel,
): Modifier = if (uiModel is LayoutUiModel.ContentLayout) {
    if (uiModel.content.header == null) {
        Modifier
    } else {
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
    }
} else {
    Modifier
}

@Composable
internal fun LayoutHeader(
    layoutUiModel: LayoutUiModel,
    scrollBehavior: TopAppBarScrollBehavior,
    onOffsetChange: (Float) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    when (layoutUiModel) {
        is LayoutUiModel.ContentLayout -> {
            // A content layout whose header is null leaves the top bar slot empty.
            val headerUiModel = layoutUiModel.content.header ?: return
            RfHeader(
                headerUiModel,
                scrollBehavior,
                modifier,
                onOffsetChange,
            )
        }

        is LayoutUiModel.SlotLayout,
        is LayoutUiModel.EmptyLayout,
        -> {
            // noop
        }
    }
}
