/*
 * A singleton debugger entry point: it stores the verbose flag, and every method takes its
 * arguments and does nothing with them.
 */
package com.talviren.android.debug

import android.content.Context
import kotlin.jvm.JvmStatic

object OverlayDebugger {

    @JvmStatic
    var verbose: Boolean = false

    @JvmStatic
    fun initialize(context: Context) {
        // No-op method
    }

    @JvmStatic
    fun addModule(module: DebugModule) {
        // No-op method
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int) {
        // No-op method
    }

    @JvmStatic
    fun onKeyDown(keyCode: Int) {
        // No-op method
    }
}
