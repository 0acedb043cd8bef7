/*
 * Draws the onboarding body according to the view model's UI state: nothing while loading, the
 * account creation launcher, or the pager of loaded pages. In the loaded case it creates the pager
 * state and forwards each onboarding event, along with that pager state, to onEvent so that the
 * activity can scroll the pager.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.talviren.presentation.onboarding.Success
import com.talviren.radio.talviren.android.screen.onboarding.views.OnboardingCreateAccountLauncher
import com.talviren.radio.talviren.android.screen.onboarding.views.OnboardingScreen
import kotlinx.coroutines.flow.collectLatest
import uistate.OnboardingUiState

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun onboardingContent(
    activity: OnboardingActivity,
    viewModel: OnboardingAndroidViewModel,
    navigationRequested: MutableState<Boolean>,
    padding: PaddingValues,
    onEvent: suspend (Success, PagerState) -> Unit,
) {
    // Reading the collected state recomposes this function on each new UI state.
    val state = viewModel.onboardingState.collectAsState().value

    when (state) {
        is OnboardingUiState.Loading -> Unit
        is OnboardingUiState.AccountCreation -> {
            // The trailing lambda closes the activity when the launcher calls it.
            OnboardingCreateAccountLauncher(state, navigationRequested) {
                activity.finish()
            }
        }
        is OnboardingUiState.Loaded -> {
            val pagerState = rememberPagerState(pageCount = { state.pages.size })
            // Runs only while the Loaded branch is composed; collectLatest cancels a scroll still
            // in progress when a newer event arrives.
            LaunchedEffect(Unit) {
                viewModel.onboardingEvents.collectLatest { action ->
                    onEvent(action, pagerState)
                }
            }

            OnboardingScreen(
                pagerState = pagerState,
                onboardingUiModel = state,
                modifier = Modifier.padding(padding),
            )
        }
    }
}
