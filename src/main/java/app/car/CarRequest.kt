/*
 * Sealed, so a when over requests covers Tabs and Layout, and Layout keeps its request as
 * serialized text.
 */
package app.car

/**
 * A page the car asks the app for: the root tabs, or a layout given as a serialized request.
 */
sealed interface CarRequest {
    data object Tabs : CarRequest

    data class Layout(
        val payload: String,
    ) : CarRequest
}
