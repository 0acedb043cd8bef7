// Stand-in for the Smart AdServer SDK's remote configuration (com.smartadserver, not served): the
// logger settings part that the in-tree remote logger contract takes.
package com.smartadserver.android.library.coresdkdisplay.components.remoteconfig;

public class SCSRemoteConfig {
    public static class LoggerConfig {
    }
}
