package Re

/**
 * Data class containing system and application information used to construct the User-Agent header.
 *
 * @property applicationId Identifier of the application.
 * @property applicationVersion Version of the application.
 * @property os Operating system identifier.
 * @property deviceFamily Generic device type.
 * @property deviceModel Device model identifier.
 */
data class UserAgentInfo(
    val applicationId: String,
    val applicationVersion: String,
    val os: String,
    val deviceFamily: String,
    val deviceModel: String,
)
