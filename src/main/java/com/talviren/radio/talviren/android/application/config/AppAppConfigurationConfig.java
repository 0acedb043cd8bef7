/*
 * Points the app-configuration data layer at one fixed base URL, overriding getBaseUrl.
 */
package com.talviren.radio.talviren.android.application.config;

import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;

public class AppAppConfigurationConfig extends AppConfigurationConfig {

    @Override
    public String getBaseUrl() {
        return "https://app-config.example/version-reference/static/";
    }
}
