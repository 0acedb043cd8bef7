/*
 * Exposes a Java-static init hook that receives the Application; its body does no work.
 */
package com.talviren.radio.talviren.android.utils

import android.app.Application

object DebugManager {

    @JvmStatic
    fun init(application: Application) {
    }
}
