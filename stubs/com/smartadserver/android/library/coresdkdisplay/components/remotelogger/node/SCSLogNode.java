// Stand-in for the Smart AdServer SDK's remote log node (com.smartadserver, not served): one named
// part of a remote log entry.
package com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node;

public interface SCSLogNode {
}
