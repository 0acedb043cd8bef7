package ui

/** What the show screen's pager needs of the loaded show. */
data class Header(
    val id: String,
    val title: String,
    val stationId: String,
    val kind: String?,
    val isFavourite: Boolean,
)
