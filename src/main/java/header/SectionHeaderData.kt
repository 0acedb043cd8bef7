package header

/** A section header: its title (null for none) and the action shown at its end, if any. */
data class SectionHeaderData(
    val title: String?,
    val contentDescription: String?,
    val action: SectionHeaderAction?,
)
