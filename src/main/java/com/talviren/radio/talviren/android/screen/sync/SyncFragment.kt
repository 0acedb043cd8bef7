/*
 * Hosts a Compose sync screen inside the settings activity, driven by a view model built from the
 * navigation arguments. The composable stores every distinct UI state the view model publishes in
 * a growing list and draws each one, leaving only the newest visible. View model events launch an
 * authorization screen, whose result goes back through a stored result action. Other events launch
 * install links or close the screen. While attached, the fragment removes the host's bottom
 * padding and pads the app bar by the window's top inset, and it undoes both on detach.
 */
package com.talviren.radio.talviren.android.screen.sync

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.utils.result.ResultAction
import com.talviren.presentation.sync.SyncViewModel
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity
import com.talviren.radio.talviren.android.screen.sync.view.SyncConnectedDetails
import com.talviren.radio.talviren.android.screen.sync.view.SyncFullBottomSheet
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kl.SyncResult.Handler.Link.LinkResultAction
import model.SyncUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.SnackbarPresenter
import ui.getRootView
import views.hideTopProgressBar
import views.showTopProgressBar

@AndroidEntryPoint
class SyncFragment : Hilt_SyncFragment() {
    @Inject
    lateinit var syncViewModelFactory: SyncViewModelFactory

    private val navArgs: SyncNavArgs by navArgs()
    /**
     * The provider factory gets the injected factory and the nav args mapped to a sync entry, so
     * the nav args must be readable when viewModel is first used.
     */
    internal val viewModel: SyncViewModel by viewModels {
        SyncViewModelProviderFactory(syncViewModelFactory, navArgs.toSyncEntry())
    }
    /**
     * Holds the action of the latest launched event and lives only in this fragment instance.
     */
    private var resultAction: ResultAction? = null
    /**
     * Registered as a field initializer so that registration happens before the fragment starts;
     * each result goes to handleAuthResult.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleAuthResult(it) }
    /**
     * Holds the host's bottom padding, captured in onViewCreated and put back in onDetach; for
     * example, 56 is saved, set to 0, then restored as 56.
     */
    private var navHostBottomPadding = 0

    /**
     * Pads only when the host is SettingsActivity with a settings_app_bar; left, right and bottom
     * padding are always set to 0.
     */
    private fun setAppBarTopPadding(top: Int) {
        val appBar: AppBarLayout? = (activity as? SettingsActivity)
            ?.getRootView()
            ?.findViewById(R.id.settings_app_bar)
        appBar?.setPadding(0, top, 0, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SyncScreen()
            }
        }
    }

    @Composable
    private fun SyncScreen() {
        RfThemedContent {
            val scope = rememberCoroutineScope()
            // Remembered across recompositions and never cleared, so the list grows by one entry
            // for each new state.
            val items = remember { mutableStateListOf<SyncUiModel>() }

            val uiState = viewModel.uiState.collectAsState()
            val currentState: SyncUiModel = uiState.value
            // Keyed on the state, so the effect reruns and appends only when the collected value
            // changes; an equal value adds no entry.
            LaunchedEffect(currentState) {
                items += currentState
            }

            // The action is stored before the launch so that handleAuthResult can find it when the
            // result arrives.
            LaunchedEffect(Unit) {
                viewModel.events.collect {
                    resultAction = it.resultAction
                    activityResultLauncher.launch(it.intent)
                }
            }

            LaunchedEffect(Unit) {
                viewModel.installLinkEvents.collect(IntentCollector(this@SyncFragment))
            }

            // The desync result's snack goes to the settings screen that hosts this one.
            LaunchedEffect(Unit) { CollectSnacks() }

            // One collector for the screen, so a close event pops one destination however many
            // items are composed.
            LaunchedEffect(Unit) { viewModel.closeEvents.collect { findNavController().popBackStack() } }

            // Each item's visibility is remembered by its position in this loop.
            items.onEachIndexed { index, item ->
                val visible = remember { mutableStateOf(false) }

                // With three items, indexes 0 and 1 end up hidden, and only index 2 stays shown.
                scope.launch {
                    visible.value = true
                }

                // Every item but the last one is hidden again
                if (index != items.size - 1) {
                    scope.launch {
                        visible.value = false
                    }
                }

                when (item) {
                    is SyncUiModel.Sheet -> {
                        // A sheet drops the status-bar padding set in onViewCreated and hides the
                        // action bar; onDetach shows the action bar again.
                        setAppBarTopPadding(0)
                        (activity as? SettingsActivity)?.supportActionBar?.hide()
                        SyncFullBottomSheet(item, visible)
                    }

                    is SyncUiModel.Connected -> SyncConnectedDetails(item)

                    else -> Unit
                }

                // Each composed item adds its own close collector, so one close event hides every
                // item's sheet as well as popping the screen.
                LaunchedEffect(Unit) { viewModel.closeEvents.collect { visible.value = false } }
                LaunchedEffect(Unit) { FinishOnIgnored() }
            }
        }
    }

    /**
     * Only a response of type CODE is turned into a result model; errors, cancellations and any
     * other response type report null to the stored action. A fragment recreated while the auth
     * screen was shown has none stored, so the result goes to the view model, as the event's does.
     */
    private fun handleAuthResult(
        result: ActivityResult
    ) {
        // The response is read from the result code and data intent; for example, a cancelled auth
        // screen gives a type other than CODE, which leads to onResult(null).
        val authResponse =
            AuthorizationClient.getResponse(result.resultCode, result.data)
        (resultAction ?: LinkResultAction(viewModel)).onResult(
            authResponse.takeIf { it.type == AuthorizationResponse.Type.CODE }
                ?.let { SyncEvent.Sync.ResultUiModel(it.state, it.code) }
        )
    }

    // ================================
    //              LIFECYCLE
    // ================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top progress bar shown here is hidden again in onDetach.
        activity?.let { SnackbarPresenter.findAnchorView(it) }?.showTopProgressBar()
        activity?.setTitle(R.string.action_bar_sync_title)

        // The lookup goes through the view's root because the host container lies outside this
        // fragment's own view.
        val navHost: FragmentContainerView? = view.rootView.findViewById(R.id.nav_host_fragment)
        navHost?.let {
            navHostBottomPadding = it.paddingBottom
            it.setPadding(0, 0, 0, 0)
        }
        // The top of the visible display frame is the space above the app's visible area; for
        // example, a top of 63 pads the app bar by 63 so that its content sits below that space.
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        setAppBarTopPadding(rect.top)
    }

    override fun onDetach() {
        super.onDetach()

        // Reverses onViewCreated step by step, with each lookup null-safe against a missing
        // activity or view.
        setAppBarTopPadding(0)
        activity?.let { SnackbarPresenter.findAnchorView(it) }?.hideTopProgressBar()

        // Restores the bottom padding removed in onViewCreated
        val navHost: FragmentContainerView? = activity?.getRootView()?.findViewById(R.id.nav_host_fragment)
        navHost?.setPadding(0, 0, 0, navHostBottomPadding)
        (activity as? SettingsActivity)?.supportActionBar?.show()
    }

    /**
     * Starts each install-link intent from the fragment's context; requireContext throws if an
     * emit arrives after the fragment has detached.
     */
    internal class IntentCollector constructor(
        val fragment: SyncFragment
    ) : FlowCollector<SyncEvent.LaunchInstallLink> {
        override suspend fun emit(value: SyncEvent.LaunchInstallLink) {
            fragment.requireContext().startActivity(value.intent)
        }
    }
}
