/*
 * Draws the app's main area from a NavigationUiModel. MainContent wraps a ScreenPusher whose
 * content lambda hands the navigator to pushScreen, and pushScreen maps the current ScreenId to a
 * screen built around one view model type. When navState carries a dialog, ModalPusher lays a
 * LayoutModal over that stack. MessagePusher is a separate entry point: it composes a dialog host
 * and a snackbar host, then lets Message route an Overlay to one of them inside a keyed effect.
 * The same host states must reach both the hosts and Message, so that what Message shows appears
 * in the hosts that are drawn.
 */
package app.shell

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import alarm.presentation.AlarmViewModel
import app.account2.AccountViewModel
import app.alarm6.AlarmView
import app.ads.AdsDisplayer
import ads.navigation.AdsNavigationController
import app.auth2.EpgViewModel
import app.compose.AccountScreen
import app.consent3.ConsentFlowHolder
import app.edition.EditionViewModel
import app.favorites.isPlaybackActive
import bottomsheet.viewmodel.BottomSheetViewModel
import app.layout2.LayoutPresenter
import presentation.onboarding.OnboardingViewModel
import app.layout2.StoryViewModel
import app.player.library.OfflineLibraryPresenter
import app.player.library.RemoteLibraryPresenter
import app.search.SearchViewModel
import app.ui.dialog.DialogViewModel
import app.ui.layout.LayoutModal
import app.ui.layout.LayoutScreen
import app.ui.model.DialogModel
import app.ui.model.DialogModel.DialogContent
import app.ui.model.NavigationUiModel
import app.ui.model.ScreenId
import app.ui.screen.ConsentScreen
import app.ui.screen.InterstitialScreen
import ui.sheet.model.Overlay
import navigation.NavigatorHost
import navigation.ScreenPusher
import navigation.TabKey
import navigation.createScreen
import navigation.pushIfAbsent
import org.koin.compose.koinInject
import app.theme.space.rfSpace
import view.common.message.CompatSnackbarHost
import view.common.message.CompatSnackbarHostState
import view.common.message.DialogHost
import view.common.message.DialogHostState
import view.common.spacing.BottomSpacer

@Composable
fun MainContent(
    modifier: Modifier,
    navState: NavigationUiModel,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Tab keys are built from tab titles and collected in a set, so two tabs with the same
        // title give one key. pushScreen builds its key from the selected tab's title the same
        // way, so that key can match one of these. Back is passed on only when isPlaybackActive()
        // returns false; while it returns true, the back press given here is dropped.
        ScreenPusher(
            tabKeys = navState.tabs
                .map { TabKey(it.title) }
                .toSet(),
            onBack = { if (!isPlaybackActive()) onBack() },
        ) { screenPusher ->
            pushScreen(screenPusher, navState, onBack)
        }

        // ModalPusher is composed after ScreenPusher inside the Box, so it is drawn above the
        // screen stack. A null dialog adds nothing.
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
    // The effect is keyed by message, so it runs again only when message changes, not on every
    // recomposition of Message.
    LaunchedEffect(message) {
        // Each Overlay case touches one host only. NoOverlay calls clear on the dialog host, and
        // the snackbar host is not called in that branch.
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
    // Order matters only when the caller places this in a stacking layout such as a Box. The
    // snackbar host is composed second, so it is drawn above the dialog host.
    dialogHost()
    snackbarHost()
}

@Composable
private fun pushScreen(stackNavigator: NavigatorHost, navState: NavigationUiModel, onBack: () -> Unit) {
    // Key of the selected tab, or null when no tab is selected (the start screens use the main
    // navigator).
    val tabKey = navState.tabs.firstOrNull { it.selected }?.title?.let { TabKey(it) }
    // The when is used as a statement over the ScreenId cases. Every branch selects the tab for
    // tabKey on the navigator state and then passes in a screen created from content.key and a
    // view model type. Branches differ only in that type and in the composables drawn with the
    // view model.
    when (val content = navState.content) {
        // The splash has no drawing of its own; like the interstitial it runs the ads controller,
        // whose idle ads state moves the start funnel on (clearLayout).
        is ScreenId.Splash -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<AdsNavigationController>(content.key) { viewModel ->
                    InterstitialScreen(viewModel, koinInject<AdsDisplayer>())
                },
            )
        }
        is ScreenId.Interstitial -> {
            // This builds the same screen as the splash branch, but with the interstitial's own
            // key.
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<AdsNavigationController>(content.key) { viewModel ->
                    InterstitialScreen(viewModel, koinInject<AdsDisplayer>())
                },
            )
        }
        is ScreenId.ConsentCollection -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<ConsentFlowHolder>(content.key) { viewModel ->
                    ConsentScreen(viewModel)
                },
            )
        }
        // The onboarding is a layout: the presenter reads its request from the navigation state.
        is ScreenId.OnBoarding -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<OnboardingViewModel>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                },
            )
        }
        // Connect is the account screen over the start funnel; its params come from the navigation
        // state.
        is ScreenId.Connect -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<AccountViewModel>(content.key) { viewModel ->
                    AccountScreen(viewModel)
                },
            )
        }
        // The alarm screen resolves its own view model; its close button goes back.
        is ScreenId.AlarmSettings -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<AlarmViewModel>(content.key) { AlarmView(onBack) },
            )
        }
        is ScreenId.Layout -> {
            // Layout and Settings both use LayoutPresenter and LayoutScreen; only the key taken
            // from content differs.
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<LayoutPresenter>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    // The bottom spacer, sized by the theme's rfSpace, is added to the tab screens
                    // from here down. Splash, interstitial, consent, onboarding, connect and alarm
                    // are pushed without it.
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.Settings -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<LayoutPresenter>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.Search -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<SearchViewModel>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.Epg -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<EpgViewModel>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.Account -> {
            // Account uses the same AccountViewModel and AccountScreen as Connect, but it also
            // gets the bottom spacer.
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<AccountViewModel>(content.key) { viewModel ->
                    AccountScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.Library -> {
            // The remote and offline library branches differ only in the presenter type handed to
            // LayoutScreen.
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<RemoteLibraryPresenter>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
        is ScreenId.OfflineLibrary -> {
            stackNavigator.navigatorState.selectTab(tabKey).pushIfAbsent(
                createScreen<OfflineLibraryPresenter>(content.key) { viewModel ->
                    LayoutScreen(viewModel)
                    BottomSpacer(MaterialTheme.rfSpace)
                },
            )
        }
    }
}

/**
 * padding goes to the snackbar host as extraOffset and defaults to 0f. It does not affect the
 * dialog host.
 */
@Composable
fun MessagePusher(
    message: Overlay,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState,
    padding: Float = 0f,
) {
    MessageContainer(
        dialogHost = { DialogHost(dialogHostState) },
        snackbarHost = {
            CompatSnackbarHost(
                hostState = snackbarHostState,
                extraOffset = padding,
            )
        },
    )
    // Message is composed after the hosts and only calls into the host states from its effect, so
    // whatever it shows is drawn by the hosts composed just above.
    Message(message, snackbarHostState, dialogHostState)
}

@Composable
private fun ModalPusher(dialog: DialogModel) {
    // Each DialogContent case picks the view model type for LayoutModal, and the whole DialogModel
    // is passed on unchanged. Image is matched by value rather than with is.
    when (dialog.content) {
        is DialogContent.Promote -> LayoutModal<DialogViewModel>(dialog)
        is DialogContent.Edition -> LayoutModal<EditionViewModel>(dialog)
        is DialogContent.Story -> LayoutModal<StoryViewModel>(dialog)
        DialogContent.Image -> LayoutModal<BottomSheetViewModel>(dialog)
    }
}
