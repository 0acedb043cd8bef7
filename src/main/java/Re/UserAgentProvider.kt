package Re

/**
 * Responsible for formatting the User-Agent string based on device and app metadata.
 *
 * The format used is: `AppId/AppVersion/OS/DeviceFamily/DeviceModel`
 *
 * @property userAgentInfoProvider Source of the [UserAgentInfo].
 */
class UserAgentProvider(private val userAgentInfoProvider: DeviceInfoSource) {

    /**
     * Construct a string with the details of the current running app, OS and device.
     * This will generally look like:
     *
     * AppId/Version/OS/DeviceFamily/Model
     */
    fun buildUserAgent(): String {
        // Info is read on every call rather than cached here.
        val userAgentInfo = userAgentInfoProvider.collectDeviceInfo()

        val components = listOf(
            userAgentInfo.applicationId,
            userAgentInfo.applicationVersion,
            userAgentInfo.os,
            userAgentInfo.deviceFamily,
            userAgentInfo.deviceModel
        )

        // Fields are joined without escaping, e.g. "app", "1.0", "os", "phone", "X1" gives
        // "app/1.0/os/phone/X1". An empty field yields "//", and a field containing "/" adds extra
        // segments.
        return components.joinToString(separator = "/")
    }
}
