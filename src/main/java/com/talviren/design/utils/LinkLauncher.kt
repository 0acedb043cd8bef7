/*
 * ResultAction only narrows the screen ResultAction, so any onResult lambda fits it.
 */
package com.talviren.design.utils

import com.talviren.design.utils.result.ResultAction as ScreenResultAction

/**
 * Opening a link in another app: [ResultAction] receives what that app returns (null when it
 * returns nothing usable).
 */
object LinkLauncher {
    fun interface ResultAction : ScreenResultAction
}
