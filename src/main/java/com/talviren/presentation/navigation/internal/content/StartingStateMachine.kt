/*
 * Reduces navigation events while the app is still starting, where each starting state carries the
 * state to reach once the funnel ends. Splash leads to consent collection, then onboarding, then
 * that target, and skipped steps are passed through at once. An account request wraps the current
 * state in Authenticate, and going back unwraps it.
 */
package com.talviren.presentation.navigation.internal.content

import fr.talviren.domain.models.LayoutRequest

class StartingStateMachine {
    fun reduce(
        state: AppState.StartingState,
        navigationEvent: ContentNavEvent,
    ) = when (navigationEvent) {
        is ContentNavEvent.InterstitialReadyToDisplay -> state.toInterstitial()
        is ContentNavEvent.GoBack -> state.unwrapAuthenticate()
        is ContentNavEvent.OpenTab -> state.handleAuthenticate(navigationEvent)
        is ContentNavEvent.Start -> state.handleStart(navigationEvent)
        is ContentNavEvent.NextOnStartFunnel -> state.advanceStarting(navigationEvent)
        // A deep link during the start (a cold start) becomes the funnel's target, as Start sets
        // it; the navigation log names a Restore START.
        is ContentNavEvent.Restore -> state.handleStart(ContentNavEvent.Start(navigationEvent.savedState))
    }

    /**
     * From onboarding, an interstitial or authentication, the funnel leaves for the carried
     * target, so the next funnel event after them ends the start.
     */
    private fun AppState.StartingState.advanceStarting(event: ContentNavEvent.NextOnStartFunnel): AppState {
        return when (this) {
            is AppState.StartingState.Splash -> toConsentCollection(event)
            is AppState.StartingState.ConsentCollection -> toOnBoarding(event)
            is AppState.StartingState.OnBoarding,
            is AppState.StartingState.Interstitial,
            is AppState.StartingState.Authenticate,
                -> targetState
        }
    }

    /**
     * Only Splash takes a new target; later states keep theirs.
     */
    private fun AppState.StartingState.handleStart(event: ContentNavEvent.Start): AppState {
        return if (this is AppState.StartingState.Splash && event.targetState != null) {
            copy(targetState = event.targetState)
        } else {
            this
        }
    }

    /**
     * Authenticate keeps the state it came from and copies its target, so going back returns to
     * that exact step and finishing still reaches the same target.
     */
    private fun AppState.StartingState.handleAuthenticate(event: ContentNavEvent.OpenTab): AppState {
        return if (event is ContentNavEvent.OpenTab.OpenAccount) {
            AppState.StartingState.Authenticate(
                params = event.params,
                previous = this,
                targetState = targetState,
            )
        } else {
            this
        }
    }

    private fun AppState.StartingState.unwrapAuthenticate(): AppState {
        return if (this is AppState.StartingState.Authenticate) {
            previous
        } else {
            this
        }
    }

    /**
     * The current target is wrapped in an Interstitial that becomes the new target, so the
     * interstitial shows when the funnel ends and then leads on to the old target; an Interstitial
     * state itself is left alone.
     */
    private fun AppState.StartingState.toInterstitial(): AppState {
        val interstitialState = AppState.StartingState.Interstitial(this.targetState)
        return when (this) {
            is AppState.StartingState.Splash -> copy(targetState = interstitialState)
            is AppState.StartingState.ConsentCollection -> copy(targetState = interstitialState)
            is AppState.StartingState.OnBoarding -> copy(targetState = interstitialState)
            is AppState.StartingState.Authenticate -> copy(targetState = interstitialState)
            is AppState.StartingState.Interstitial -> this
        }
    }

    private fun AppState.StartingState.toConsentCollection(event: ContentNavEvent.NextOnStartFunnel): AppState {
        val consentCollectionState = AppState.StartingState.ConsentCollection(
            targetState = targetState,
        )

        // Example: NextOnStartFunnel(false, false) on Splash builds ConsentCollection, skips it
        // into OnBoarding, skips that too and returns the target in one reduction.
        return if (!event.shouldCollectConsent) {
            consentCollectionState.advanceStarting(event)
        } else {
            consentCollectionState
        }
    }

    private fun AppState.StartingState.toOnBoarding(event: ContentNavEvent.NextOnStartFunnel): AppState {
        val onBoarding = AppState.StartingState.OnBoarding(
            layoutRequest = LayoutRequest.Local.OnBoarding,
            targetState = targetState,
        )

        return if (!event.shouldShowOnBoarding) {
            onBoarding.advanceStarting(event)
        } else {
            onBoarding
        }
    }
}
