/*
 * Switches the version check on, names the fixed JSON file it reads, and supplies the status-bar
 * icon resource for its notification.
 */
package com.talviren.radio.talviren.android.application.config;

import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;
import com.talviren.radio.talviren.android.R;

public class AppVersionCheckerConfig extends VersionCheckerConfig {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getUrl() {
        return "https://app-config.example/version-reference/static/android_echoes_version.json";
    }

    @Override
    public int getNotificationIconResId() {
        return R.drawable.ic_status_notification;
    }

}
