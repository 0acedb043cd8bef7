/*
 * Maps a client OS name to BMW only when it equals
 * PlaybackActionProviderFactoryKt.CAR_AUTOMOTIVE_BMW_OS exactly; any other name, null included,
 * gives OTHER.
 */
package com.talviren.player.action

/**
 * Automotive systems that need their own action layout, recognised by the media browser client
 * package.
 */
enum class AutomotiveOS {
    BMW,
    OTHER;

    companion object {
        fun getAutomotiveOS(osName: String?): AutomotiveOS =
            if (osName == PlaybackActionProviderFactoryKt.CAR_AUTOMOTIVE_BMW_OS) BMW else OTHER
    }
}
