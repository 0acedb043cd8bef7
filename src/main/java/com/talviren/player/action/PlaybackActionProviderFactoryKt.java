/*
 * Holds string constants naming a device manufacturer and car system packages; only the two public
 * ones can be read outside this class.
 */
package com.talviren.player.action;

public final class PlaybackActionProviderFactoryKt {
    private static final String MANUFACTURER_SAMSUNG = "samsung";
    public static final String CAR_AUTOMOTIVE_BMW_OS = "com.bmwgroup.apinext.mediaapp";
    private static final String CAR_AUTOMOTIVE_MEDIA_PACKAGE_NAME = "com.android.car.media";
    public static final String CAR_AUTOMOTIVE_LAUNCHER_PACKAGE_NAME = "com.android.car.carlauncher";
}
