/*
 * Holds two shared composable lambdas, one drawing nothing and one showing LibraryLoadingScreen,
 * plus a getter for the empty one.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.runtime.Composable

object ComposableSingletonsLibraryLoadingScreenKt {
    // Empty content.
    @JvmField
    var lambda1: @Composable () -> Unit = {}

    @JvmField
    var lambda2: @Composable () -> Unit = {
        LibraryLoadingScreen()
    }

    /**
     * Reads the field on each call, so a reassignment of lambda1 is returned here.
     */
    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }
}
