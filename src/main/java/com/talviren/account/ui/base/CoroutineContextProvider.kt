package com.talviren.account.ui.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * A simple helper class to provide context for the coroutines.
 */
open class CoroutineContextProvider {

    /**
     * The UI dispatcher context.
     */
    open val main: CoroutineContext by lazy { Dispatchers.Main }

    /**
     * The io dispatcher context.
     */
    open val io: CoroutineContext by lazy { Dispatchers.IO }

    /**
     * The default dispatcher context.
     */
    open val default: CoroutineContext by lazy { Dispatchers.Default }
}
