package ids

/**
 * Id of a live station.
 */
data class LiveId(val id: String)
