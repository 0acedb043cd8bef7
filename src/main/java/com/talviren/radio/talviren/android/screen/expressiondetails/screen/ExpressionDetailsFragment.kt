/*
 * Hosts the expression details Compose screen inside a Fragment. newInstance serializes a
 * NavigationDiffusion into the arguments bundle, and on first creation onCreateView reads it back
 * and asks the view model to load the matching expression. The composition collects the view
 * model's state for the screen. It routes the view model's messages into snackbar, action sheet
 * and dialog hosts that it shares with the screen.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.radio.talviren.android.common.message.collectMessages
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet.NavigationDiffusion
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet.NavigationDiffusion.Aod
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet.NavigationDiffusion.Live
import com.talviren.radio.talviren.android.screen.expressiondetails.AndroidExpressionDetailsViewModel
import com.talviren.radio.talviren.android.screen.expressiondetails.screen.component.ExpressionDetailsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExpressionDetailsFragment : Hilt_ExpressionDetailsFragment(false) {

    private val viewModel: AndroidExpressionDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The snackbar host is only remembered, while the action sheet and dialog hosts
                // use rememberSaveable so they survive configuration changes.
                val globalSnackbarHostState = remember { CompatSnackbarHostState(SnackbarHostState()) }
                val actionSheetHostState = rememberSaveable { ActionSheetModalHostState() }
                val dialogHostState = rememberSaveable { DialogHostState() }
                // The messages and the screen use the same host instances, so prompts raised by
                // the view model appear in the hosts the screen draws.
                collectMessages(viewModel.messages, activity, globalSnackbarHostState, actionSheetHostState, dialogHostState)
                ExpressionDetailsScreen(
                    uiModel = viewModel.state.collectAsState().value,
                    actionSheetModalHostState = actionSheetHostState,
                    snackbarHostState = globalSnackbarHostState,
                    dialogHostState = dialogHostState,
                )
            }

            // Load only on first creation, not when the state is restored
            if (savedInstanceState == null) {
                val arguments = requireArguments()
                with(arguments.readDiffusion()) {
                    // A Live diffusion gives isLive true and no playlist, and an Aod gives isLive
                    // false with its playlist. A missing or mistyped argument gives null ids,
                    // false and a null playlist. requireArguments throws if no arguments bundle
                    // was set.
                    viewModel.loadExpression(this?.diffusionId, this?.stationId, this is Live, (this as? Aod)?.playlist)
                }
            }
        }
    }

    private fun Bundle.readDiffusion(): NavigationDiffusion? {
        // API 33 and later use the typed getSerializable. Older versions use the untyped call with
        // a safe cast, so a value of another type yields null instead of throwing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(EXTRA_DIFFUSION_DTO, NavigationDiffusion::class.java)
        } else {
            @Suppress("DEPRECATION")
            (getSerializable(EXTRA_DIFFUSION_DTO) as? NavigationDiffusion)
        }
    }

    companion object {
        private const val EXTRA_DIFFUSION_DTO = "NAVIGATION_DIFFUSION_DTO"
        fun newInstance(navigationDiffusion: NavigationDiffusion): ExpressionDetailsFragment {
            val expressionDetailsFragment = ExpressionDetailsFragment()
            expressionDetailsFragment.arguments = bundleOf(EXTRA_DIFFUSION_DTO to navigationDiffusion)
            return expressionDetailsFragment
        }
    }
}
