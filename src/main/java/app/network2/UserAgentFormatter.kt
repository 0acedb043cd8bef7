/*
 * Formats installation info as "applicationId/versionName (deviceBrand model; platform;
 * osVersion)" for use as a user-agent string.
 */
package app.network2

import analytics2.InstallationInfo

internal class UserAgentFormatter {

    fun formatUserAgent(installationInfo: InstallationInfo): String {
        return "${installationInfo.applicationId}/${installationInfo.versionName} " +
            "(${installationInfo.deviceBrand} ${installationInfo.model}; " +
            "${installationInfo.platform}; ${installationInfo.osVersion})"
    }
}
