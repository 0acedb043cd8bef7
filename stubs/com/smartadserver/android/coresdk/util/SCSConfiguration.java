// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): the
// core configuration's failure type.
package com.smartadserver.android.coresdk.util;

public class SCSConfiguration {

    public static class ConfigurationException extends Exception {
        public ConfigurationException(String message) {
            super(message);
        }
    }
}
