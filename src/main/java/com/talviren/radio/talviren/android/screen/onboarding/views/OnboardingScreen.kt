/*
 * Lays out one onboarding page as layers in a full-screen box: a pager header, an optional step
 * indicator and a bottom column of buttons, plus an analytics effect. The header gets the whole
 * page list, while the stepper and buttons come from the page model at pagerState.currentPage. The
 * button column fades out while a swipe is in progress and fades back in once the pager settles.
 * Analytics reports each page as it becomes current.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.radio.talviren.android.R
import uistate.OnboardingUiState

/**
 * Lifts the stepper 128dp above the box's bottom edge, where the fading button column is also
 * anchored.
 */
val stepperBottomPadding = 128.dp

@Composable
@ExperimentalAnimationApi
@ExperimentalFoundationApi
fun OnboardingScreen(
    pagerState: PagerState,
    onboardingUiModel: OnboardingUiState.Loaded,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // pagerState.currentPage must be a valid index into pages; an empty list or a pager with
        // more pages than the list throws here.
        val onboardingPage = onboardingUiModel.pages[pagerState.currentPage]

        OnboardingPagerHeader(
            pagerState = pagerState,
            onboardingPages = onboardingUiModel.pages
        )

        // A one-step flow shows no stepper, e.g. pageCount 1 skips it and pageCount 3 shows it.
        if (onboardingPage.stepper.pageCount > 1) {
            OnboardingStepper(
                stepperUiModel = onboardingPage.stepper,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = stepperBottomPadding)
            )
        }

        // Drawn after the header and stepper, so it sits above them in the box.
        OnboardingFadingContainer(
            pagerState = pagerState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // The weighted spacer takes any spare column height, keeping the buttons at the
            // column's bottom.
            Spacer(modifier = Modifier.weight(1f))
            OnboardingPrimaryButton(
                buttonUiModel = onboardingPage.primaryButton
            )
            OnboardingSecondaryButton(
                button = onboardingPage.secondaryButton
            )
        }

        OnboardingLaunchedEffects(
            pagerState = pagerState,
            onboardingUiModel = onboardingUiModel
        )
    }
}

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@Composable
private fun OnboardingFadingContainer(
    pagerState: PagerState,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val margin = dimensionResource(R.dimen.onboarding_margin_horizontal_default)
    // targetPage differs from currentPage while the pager is moving between pages, so the content
    // hides mid-swipe and returns when it settles.
    AnimatedVisibility(
        visible = pagerState.targetPage == pagerState.currentPage,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(
                start = margin,
                top = 0.dp,
                end = margin,
                bottom = MaterialTheme.rfSpacing.medium,
            )
        ) {
            content()
        }
    }
}

@Composable
@ExperimentalFoundationApi
fun OnboardingLaunchedEffects(
    pagerState: PagerState,
    onboardingUiModel: OnboardingUiState.Loaded
) {
    // Each change of currentPage restarts this effect, and snapshotFlow emits the current value
    // when collection starts, so the newly current page is sent to analytics.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onboardingUiModel
                .analytics
                .trackOnboardingScreen(
                    onboardingUiModel.pages[page].onboardingScreen
                )
        }
    }
}
