// Stand-in for the Smart AdServer core SDK's CCPA string versions (com.smartadserver, not served).
package com.smartadserver.android.library.coresdkdisplay.util.ccpastring

class SCSCcpaString {
    enum class CcpaVersion { CCPA_VERSION_UNKNOWN }
}
