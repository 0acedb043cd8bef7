package app.shell

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.account.AccountSettingsViewModel
import app.account2.AccountViewModel
import app.ads.AdsDisplayer
import app.edition.EditionViewModel
import app.favorites.isPlaybackActive
import app.guide.GuideViewModel
import app.home.HomeViewModel
import app.layout2.LayoutPresenter
import app.layout2.LayoutViewModel2
import app.middle.MiddleViewModel
import app.podcast.PodcastViewModel
import app.search.SearchViewModel
import app.show.ShowViewModel
import app.station.StationViewModel
import app.stationdetail.StationDetailViewModel
import app.story.StoryViewModel
import app.theme.ThemeViewModel
import app.ui.dialog.DialogViewModel
import app.ui.layout.LayoutModal
import app.ui.layout.layoutScreen
import app.ui.model.DialogModel
import app.ui.model.DialogModel.DialogContent
import app.ui.model.NavigationUiModel
import app.ui.model.ScreenId
import ui.sheet.model.Overlay
import kotlinx.coroutines.launch
import navigation.NavigatorHost
import navigation.TabKey
import navigation.createScreen
import navigation.pushIfAbsent
import navigation.screenPusher
import org.koin.compose.koinInject
import unnamed.spacing
import view.common.message.CompatSnackbarHost
import view.common.message.CompatSnackbarHostState
import view.common.message.DialogHost
import view.common.message.DialogHostState
import view.common.spacing.BottomSpacer
import view.home.HomeScreen
import view.search.SearchScreen
import view.show.ShowScreen
import view.station.StationDetailScreen
import view.station.StationScreen

@Composable
fun MainContent(
    modifier: Modifier,
    navState: NavigationUiModel,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Tabs are keyed by title, so two tabs with the same title collapse into one TabKey in the
        // set.
        screenPusher(
            tabs = navState.tabs
                .map { TabKey(it.title) }
                .toSet(),
            onBack = { if (!isPlaybackActive()) onBack() },
        ) { screenPusher ->
            pushScreen(screenPusher, navState)
        }

        // The dialog is drawn after the screen stack inside the same Box, so it is layered above
        // the current screen; no dialog is shown when navState.dialog is null.
        navState.dialog?.let { dialog ->
            ModalPusher(dialog)
        }
    }
}

@Composable
private fun Message(
    message: Overlay,
    snackbarHost: CompatSnackbarHostState,
    dialogHost: DialogHostState,
) {
    val scope = rememberCoroutineScope()
    // The launch call sits directly in the composable body with no effect key, so it runs again on
    // every recomposition of Message, not only when message changes.
    scope.launch {
        when (message) {
            is Overlay.SnackbarOverlay -> snackbarHost.showSnackbar(message)
            is Overlay.ModalOverlay -> dialogHost.show(message)
            is Overlay.NoOverlay -> dialogHost.clear()
        }
    }
}

@Composable
private fun MessageContainer(
    dialogHost: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
) {
    // The dialog host is composed before the snackbar host, so snackbars are drawn on top of
    // dialogs.
    dialogHost()
    snackbarHost()
}

@Composable
private fun pushScreen(stackNavigator: NavigatorHost, navState: NavigationUiModel) {
    // Key of the selected tab, or null when no tab is selected.
    val tabKey = navState.tabs.firstOrNull { it.isSelected }?.title?.let { TabKey(it) }
    // Every ScreenId case must be listed here, because this when is used as an expression over the
    // sealed content type.
    when (val content = navState.content) {
        is ScreenId.Home -> {
            // pushIfAbsent only pushes when the screen is not already on the tab's stack, so
            // recomposing with the same content.key does not stack duplicates.
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<HomeViewModel>(content.key) { viewModel ->
                    HomeScreen(viewModel)
                    // Each screen ends with the same bottom spacer so its content is not hidden
                    // under whatever is drawn over the bottom edge.
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Story -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<StoryViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Show -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<ShowViewModel>(content.key) { viewModel ->
                    ShowScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Station -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<StationViewModel>(content.key) { viewModel ->
                    StationScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Layout -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<LayoutPresenter>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Episode -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<ShowViewModel>(content.key) { viewModel ->
                    ShowScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Search -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<SearchViewModel>(content.key) { viewModel ->
                    SearchScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.StationDetail -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<StationDetailViewModel>(content.key) { viewModel ->
                    StationDetailScreen(viewModel, koinInject<AdsDisplayer>())
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Podcast -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<PodcastViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Theme -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<ThemeViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Account -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<AccountViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.AccountSettings -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<AccountSettingsViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
        is ScreenId.Guide -> {
            pushIfAbsent(
                stackNavigator.navigators.forTab(tabKey),
                createScreen<GuideViewModel>(content.key) { viewModel ->
                    layoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.spacing)
                },
            )
        }
    }
}

@Composable
fun MessagePusher(
    message: Overlay,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState,
    padding: Float = 0f,
) {
    // The hosts are composed before Message runs, so a message is sent to hosts that are already
    // part of the composition.
    MessageContainer(
        dialogHost = { DialogHost(dialogHostState) },
        snackbarHost = {
            CompatSnackbarHost(
                hostState = snackbarHostState,
                extraOffset = padding,
            )
        },
    )
    Message(message, snackbarHostState, dialogHostState)
}

@Composable
private fun ModalPusher(dialog: DialogModel) {
    // Image is matched as a value rather than with is, so DialogContent.Image is a single object
    // while the other cases are classes; the when must cover every DialogContent case to compile
    // as an expression.
    when (dialog.content) {
        is DialogContent.Promote -> LayoutModal<DialogViewModel>(dialog)
        is DialogContent.Edition -> LayoutModal<EditionViewModel>(dialog)
        is DialogContent.Story -> LayoutModal<LayoutViewModel2>(dialog)
        DialogContent.Image -> LayoutModal<MiddleViewModel>(dialog)
    }
}
