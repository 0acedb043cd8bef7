package app.useragent

import android.os.Build
import app.enums.PlayerConfiguration

fun buildUserAgent(config: PlayerConfiguration): String {
    // Throws IllegalArgumentException when the configuration has no app name or no app version,
    // before any other part is built.
    val appDescription = "${requireAppName(config)}/${requireAppVersion(config)}"
    val libDescription = "RFPlayer/1.47.4"
    val productDescription = "Android/${Build.VERSION.RELEASE}"

    // listOfNotNull drops a null OS name, so the result has three or four space-separated parts,
    // e.g. "App/1.0 RFPlayer/1.47.4 Android/14 Linux".
    return listOfNotNull(
        appDescription,
        libDescription,
        productDescription,
        System.getProperty("os.name")
    ).joinToString(separator = " ")
}

private fun requireAppName(config: PlayerConfiguration) =
    config.appName ?: throw IllegalArgumentException(
        "You must specify an application name to build the user agent string"
    )

private fun requireAppVersion(config: PlayerConfiguration) =
    config.appVersion ?: throw IllegalArgumentException(
        "You must specify an application version to build the user agent string"
    )
