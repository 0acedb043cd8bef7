// Stand-in for the Smart AdServer SDK's remote log entry (com.smartadserver, not served) and its
// levels.
package com.smartadserver.android.library.coresdkdisplay.components.remotelogger;

public class SCSRemoteLog {
    public enum LogLevel {
        NONE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }
}
