/*
 * Converts CarRequest to page ID strings and back: Tabs maps to "root" and Layout(p) to "leaf_p".
 * Parsing reverses this mapping.
 */
package app.car.browse

import app.car.CarRequest

/**
 * Layout pages are prefixed, so Layout("x") becomes "leaf_x".
 */
internal fun CarRequest.toPageIdString(): String = when (this) {
    is CarRequest.Tabs -> "root"
    is CarRequest.Layout -> "leaf_$payload"
}

internal fun String.parsePageId(): CarRequest = if (this == "root") {
    CarRequest.Tabs
} else if (startsWith("leaf_")) {
    // substringAfter cuts at the first "leaf_", so a payload that itself contains "leaf_" still
    // round-trips.
    CarRequest.Layout(substringAfter("leaf_"))
} else {
    throw IllegalStateException("Could not create CarPageId from '$this'")
}
