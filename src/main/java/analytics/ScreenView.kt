package analytics

/** The screen a tracked click happens on. */
sealed class ScreenView {
    /** A screen known by the tracking id its navigation carries (a category's, for instance). */
    data class TrackingId(val id: String) : ScreenView()
}
