// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): the
// shared configuration; a site id below 1 cannot be configured.
package com.smartadserver.android.library.util;

import android.content.Context;

import com.smartadserver.android.coresdk.util.SCSConfiguration;

public class SASConfiguration extends SCSConfiguration {

    private static final SASConfiguration sharedInstance = new SASConfiguration();

    private boolean configured;
    private boolean loggingEnabled;

    public static SASConfiguration getSharedInstance() {
        return sharedInstance;
    }

    public void configure(Context context, int siteId) throws ConfigurationException {
        if (siteId <= 0) {
            throw new ConfigurationException("Invalid site id: " + siteId);
        }
        configured = true;
    }

    public boolean isConfigured() {
        return configured;
    }

    /**
     * Only stored here; Smart's flag turns on the SDK's logging.
     */
    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }
}
