package com.talviren.echoes.core.domain.versionchecker.config;

import android.support.annotation.DrawableRes;

public abstract class VersionCheckerConfig {

    /**
     * The Url to check the last available version of the app
     */
    abstract public String getUrl();

    /**
     * Resource id of the small icon shown on the notification raised for the version check.
     */
    @DrawableRes
    abstract public int getNotificationIconResId();

    abstract public boolean isEnabled();
}
