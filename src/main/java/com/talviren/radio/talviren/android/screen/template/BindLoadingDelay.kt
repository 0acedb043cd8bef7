/*
 * Suspends the calling coroutine for 250 milliseconds, then returns Unit.
 */
package com.talviren.radio.talviren.android.screen.template

import kotlinx.coroutines.delay

suspend fun bindLoadingDelay() = delay(250)
