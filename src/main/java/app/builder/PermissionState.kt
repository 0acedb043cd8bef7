/*
 * Three values, so a when over them must also cover the unanswered case.
 */
package app.builder

/**
 * Notification permission as the layout sees it; Default until the user has answered.
 */
enum class PermissionState {
    Default,
    Granted,
    Denied,
}
