/*
 * Hides how UserAgentInfo is gathered behind a single collectDeviceInfo call.
 */
package Re

/**
 * Source of the app and device details the User-Agent header is built from.
 */
interface DeviceInfoSource {
    fun collectDeviceInfo(): UserAgentInfo
}
