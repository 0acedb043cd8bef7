/*
 * Three choices: fixed light, fixed dark, or AppSystem.
 */
package app.builder

/**
 * The colour theme the user picked in the settings.
 */
enum class ColorTheme {
    AppLight,
    AppDark,
    AppSystem,
}
