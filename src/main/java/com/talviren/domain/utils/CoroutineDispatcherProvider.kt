/*
 * Injectable holder of the main, io and default dispatchers; the class and its properties are
 * open, so a subclass can return other dispatchers in their place.
 */
package com.talviren.domain.utils

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the domain and data layers run on, injected so each caller doesn't pick its own.
 */
open class CoroutineDispatcherProvider @Inject constructor() {
    open val main: CoroutineDispatcher = Dispatchers.Main
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val default: CoroutineDispatcher = Dispatchers.Default
}
