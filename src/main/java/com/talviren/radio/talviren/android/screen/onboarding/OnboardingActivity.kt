/*
 * Hosts the onboarding screen: it obtains the view model, sets themed Compose content and wraps
 * onboardingContent in a Scaffold whose snackbar host shows account results. Two effects, each
 * started once per composition, feed view model flows into a navigation flag and into the snackbar
 * state; both are remembered here and passed down. Pager scroll events from the view model come
 * back through handleAction, which turns each event into a target page and animates the pager
 * there. createIntent builds the intent that starts the activity with navigation data attached.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.presentation.onboarding.Success
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Onboarding activity showing the onboarding pages in a pager,
 * or the account creation flow.
 */
@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {
    /**
     * Scoped to this activity and kept across configuration changes; Hilt provides it.
     */
    private val viewModel: OnboardingAndroidViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RfThemedContent {
                renderContent()
            }
        }
    }

    @Composable
    private fun renderContent() {
        val navigationRequested = remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on Unit, so it starts once when this content enters composition, is not restarted
        // by recomposition and is cancelled when the content leaves.
        LaunchedEffect(Unit) {
            collectNavigationEvents(viewModel, navigationRequested)
        }
        LaunchedEffect(Unit) {
            collectAccountResults(viewModel, snackbarHostState)
        }
        Scaffold(
            snackbarHost = { onboardingSnackbarHost(snackbarHostState) },
        ) { padding ->
            onboardingContent(
                activity = this@OnboardingActivity,
                viewModel = viewModel,
                navigationRequested = navigationRequested,
                padding = padding,
                onEvent = { event, pagerState -> handleAction(event, pagerState) },
            )
        }
    }

    private suspend fun handleAction(
        event: Success,
        pagerState: PagerState,
    ) {
        // A next event moves one past the current page, so page 2 goes to 3; the other event names
        // its page directly.
        val targetPage = when (event) {
            is Success.ScrollOnNextEvent -> pagerState.currentPage + 1
            is Success.ScrollOnPageEvent -> event.page
        }
        pagerState.animateScrollToPage(targetPage)
    }

    companion object {
        /**
         * @param navigationOnboarding navigation data passed to the onboarding screen
         * @return intent to start the onboarding screen
         */
        fun createIntent(
            context: Context,
            navigationOnboarding: NavigationToActivity.NavigationOnboarding,
        ): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                // Whoever reads this extra must use the same key.
                putExtra("EXTRA_NAVIGATION_ONBOARDING", navigationOnboarding)
            }
        }
    }
}
