/*
 * Single-method listener for initialization results; being a fun interface, it can be passed as a
 * Kotlin lambda.
 */
package com.zalnelia.bluestack.initialization

fun interface InitializationListener {
    fun onInitialized(status: InitializationStatus)
}
