/*
 * Three exclusive splash states: the two without data are singletons, and only content carries a
 * payload of any type.
 */
package com.talviren.radio.talviren.android.screen.splash

/** What the splash shows while the app starts: an error with a retry, the loader, or content. */
sealed class ScreenState {
    object ErrorState : ScreenState()
    object LoadingState : ScreenState()
    data class ContentState<T>(val content: T) : ScreenState()
}
