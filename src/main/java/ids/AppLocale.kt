package ids

/**
 * A local edition of the app, saved by its code.
 */
data class AppLocale(val code: String)
