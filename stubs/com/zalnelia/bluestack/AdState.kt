// Stand-in for the ad SDK's full-screen ad state (not in the tree): where one interstitial or
// rewarded ad object is in its load-and-show cycle.
package com.zalnelia.bluestack

enum class AdState {
    NONE,
    LOADING,
    LOADED,
    DISPLAYING,
    CLOSED
}
