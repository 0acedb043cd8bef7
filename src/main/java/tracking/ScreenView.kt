/*
 * Closed set of analytics screen views, with one variant for a series screen.
 */
package tracking

/** A screen view sent to the analytics once a screen shows its content. */
sealed class ScreenView {
    data class SeriesScreen(
        val seriesTitle: String,
        val seriesUrl: String?,
        val hasFavoritesPartner: Boolean,
    ) : ScreenView()
}
