/*
 * Declares the two pager-moving onboarding events: one carries whether the current page is the
 * last, the other a target page index.
 */
package com.talviren.presentation.onboarding

/**
 * The onboarding events that move the pager: to the next page (isLastPage when there is none
 * after it), or straight to a page.
 */
sealed interface Success : OnboardingUiStateMachine.Event {
    data class ScrollOnNextEvent(val isLastPage: Boolean) : Success

    data class ScrollOnPageEvent(val page: Int) : Success
}
