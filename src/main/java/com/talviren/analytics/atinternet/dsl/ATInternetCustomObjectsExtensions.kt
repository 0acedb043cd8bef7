/*
 * Adds to an ATInternetScope a device custom object and a certif array, both chosen by whether the
 * device is a tablet.
 */
package com.talviren.analytics.atinternet.dsl

fun ATInternetScope.addViewScreenCustomObjects(isTablet: Boolean) {
    addCustomObject {
        name("device")
        value(if (isTablet) "APPtablet" else "APPsmartphone")
    }
    addCustomObjectArray {
        name("certif")
        values(
            mapOf(
                "device" to if (isTablet) "tablet" else "smartphone",
                "platform" to "app"
            )
        )
    }
}
