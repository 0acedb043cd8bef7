/*
 * Suspends on the handler's onboarding use case and returns its answer.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

internal suspend fun ConceptUiUserEventHandler.fetchNeedToShowFavoriteOnboarding(): Boolean =
    needToShowFavoriteOnboardingUseCase()
