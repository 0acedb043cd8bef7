package alarmstation

/**
 * One station an alarm can be set on, as AlarmRepository lists them: the brand's id (its label,
 * e.g. "FIP"), logo and primary colour come with it.
 */
data class StationResult(
    val id: String,
    val brandId: String,
    val brandLogo: String?,
    val brandPrimaryColor: Int,
    val title: String,
)
