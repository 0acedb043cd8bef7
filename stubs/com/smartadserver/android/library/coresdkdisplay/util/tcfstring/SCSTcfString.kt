// Stand-in for the Smart AdServer core SDK's TCF string versions (com.smartadserver, not served).
package com.smartadserver.android.library.coresdkdisplay.util.tcfstring

class SCSTcfString {
    enum class TcfVersion { TCF_VERSION_UNKNOWN }
}
