/*
 * Serves the app configuration from the datastore, fetching it on first use and keeping it in
 * memory for the lifetime of this object.
 */
package com.talviren.echoes.core.domain.appconfiguration;

import androidx.annotation.NonNull;

import com.talviren.appconfigapi.model.AppConfiguration;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.data.exception.DataException;

public class AppConfigurationDomain {

    private static final String LOG_TAG = AppConfigurationDomain.class.getSimpleName();

    private final AppConfigurationDatastore appConfigurationDatastore;

    private AppConfiguration appConfiguration;

    public AppConfigurationDomain(AppConfigurationDatastore appConfigurationDatastore) {
        this.appConfigurationDatastore = appConfigurationDatastore;
    }

    @NonNull
    public AppConfiguration getAppConfiguration() throws DataException {
        // Only a successful fetch is cached. A DataException propagates and leaves the field null,
        // so the next call asks the datastore again.
        if (appConfiguration == null) {
            appConfiguration = appConfigurationDatastore.getAppConfiguration();
        }
        return appConfiguration;
    }
}
