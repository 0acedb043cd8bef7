/*
 * Renders the concept screen inside themed content, with action sheet, dialog and snackbar hosts
 * as overlays, and switches on the UI model between a loading header, loaded content and a
 * full-screen error. ConceptContent owns the state shared across the screen: one scroll state, the
 * header's root position, the top bar height and a tooltip flag. Content writes the header
 * position and passes the height holder to ConceptDataContent. PinnedTopAppbar is drawn later in
 * the same Box, so it sits on top, and reads the header position to place a follow spotlight. Both
 * receive the same height holder, so a write from either side reaches the other.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.dialog.ActionSheetModalHost
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHost
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHost
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.design.molecules.error.loadingerror.GlobalErrorView
import model.ConceptUiModel

@Composable
private fun ConceptContent(
    conceptUiModel: ConceptUiModel,
    modifier: Modifier = Modifier,
) {
    // Starts true each time this composable enters composition. It is handed to
    // FollowButtonSpotLight as showOnBoardingDialog, so whatever that writes decides whether the
    // spotlight keeps showing.
    val showFollowTooltip = remember { mutableStateOf(true) }
    // Remembered here rather than inside a branch, so the Loading and Content columns and the
    // pinned bar all share one scroll offset, and that offset survives a switch from Loading to
    // Content.
    val localScrollState = rememberScrollState()
    // Header position in root coordinates, stored as an IntSize
    val localHeaderSize = remember { mutableStateOf(IntSize(0, 0)) }
    // Despite its name, this holder is passed as topAppBarHeight to ConceptDataContent and as
    // topBarHeight to the pinned bar. It holds zero dp until one of them writes it.
    val localBottomSpacing = remember { mutableStateOf(0.dp) }
    
    // Children draw in declaration order, so the pinned bar is laid over the scrolling content,
    // and TopCenter aligns both to the top.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Content(
            conceptUiModel = conceptUiModel,
            scrollState = localScrollState,
            headerSize = localHeaderSize,
            bottomSpacing = localBottomSpacing
        )

        PinnedTopAppbar(
            conceptUiModel = conceptUiModel,
            scrollState = localScrollState,
            headerSize = localHeaderSize,
            showTooltip = showFollowTooltip,
            topBarHeight = localBottomSpacing
        )
    }
}

/**
 * The caller owns the three host states. The hosts are drawn as overlays of the themed content, so
 * modals, dialogs and snackbars appear above the concept screen.
 */
@Composable
fun ConceptScreen(
    conceptUiModel: ConceptUiModel,
    actionSheetModalHostState: ActionSheetModalHostState,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState
) {
    RfThemedContent(
        overlay = {
            ActionSheetModalHost(actionSheetModalHostState)
            DialogHost(dialogHostState)
            CompatSnackbarHost(hostState = snackbarHostState)
        },
    ) {
        ConceptContent(
            conceptUiModel = conceptUiModel
        )
    }
}

@Composable
@Suppress("LongParameterList")
private fun Content(
    conceptUiModel: ConceptUiModel,
    scrollState: ScrollState,
    headerSize: MutableState<IntSize>,
    bottomSpacing: MutableState<Dp>
) {
    // Any ConceptUiModel subtype other than these three falls to the else branch and renders
    // nothing.
    when (conceptUiModel) {
        is ConceptUiModel.Loading -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ConceptHeaderLoading()
                // The loading branch reuses the data content with no footer mapper and a no-op
                // search click.
                ConceptDataContent(
                    conceptUiModel.items,
                    scrollState = scrollState,
                    downloadDataMapper = null,
                    topAppBarHeight = bottomSpacing,
                    onSearchClick = {}
                )
            }
        }
        is ConceptUiModel.Content -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The callback stores the header's top-left position in root coordinates, with x
                // in width and y in height. For example, a header at (16, 240) becomes IntSize(16,
                // 240). Detached coordinates store (0, 0), which PinnedTopAppbar treats as not
                // placed.
                ConceptHeader(
                    conceptHeaderUiModel = conceptUiModel.header,
                    onComposableLayoutCoordinatesUpdated = { updatedTargetComposableCoordinates ->
                        val (x, y) = if (updatedTargetComposableCoordinates.isAttached) {
                            val position = updatedTargetComposableCoordinates.positionInRoot()
                            position.x.toInt() to position.y.toInt()
                        } else {
                            0 to 0
                        }
                        headerSize.value = IntSize(x, y)
                    }
                )
                // Search clicks go to onTrigger.perform, and initialIndex picks the first page
                // shown.
                ConceptDataContent(
                    conceptUiModel.items,
                    scrollState = scrollState,
                    downloadDataMapper = conceptUiModel.footer,
                    topAppBarHeight = bottomSpacing,
                    onSearchClick = conceptUiModel.onTrigger::perform,
                    initialPage = conceptUiModel.initialIndex
                )
            }
        }
        is ConceptUiModel.Error -> {
            // The error view fills the screen on its own, with no scrolling column and no header.
            GlobalErrorView(
                property = conceptUiModel.message,
                modifier = Modifier.fillMaxSize(),
            )
        }
        else -> {}
    }
}

@Composable
@Suppress("LongParameterList")
private fun PinnedTopAppbar(
    conceptUiModel: ConceptUiModel,
    scrollState: ScrollState,
    headerSize: MutableState<IntSize>,
    showTooltip: MutableState<Boolean>,
    topBarHeight: MutableState<Dp>,
) {
    // Nothing is pinned for the Loading or Error models.
    if (conceptUiModel is ConceptUiModel.Content) {
        ConceptPinnedTopAppBar(
            title = conceptUiModel.header.title,
            scrollState = scrollState,
            topBarHeight = topBarHeight,
            onTopBarIconClick = {
                conceptUiModel.onBack.perform()
            },
            showShareButton = conceptUiModel.onShare != null,
            onShareClick = {
                conceptUiModel.onShare?.perform()
            }
        )
        // The spotlight needs a followable concept, an unset tooltip flag and both stored
        // coordinates above zero. The stored position (16, 240) becomes IntOffset(16, 240).
        val spotlightRequirements = conceptUiModel.isFollowable && showTooltip.value
        val isHeaderPlaced = headerSize.value.width > 0 && headerSize.value.height > 0
        if (spotlightRequirements && isHeaderPlaced) {
            FollowButtonSpotLight(
                showAbove = true,
                conceptUiModel = conceptUiModel,
                offset = IntOffset(headerSize.value.width, headerSize.value.height),
                showOnBoardingDialog = showTooltip
            )
        }
    }
}
