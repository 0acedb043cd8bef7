// Stand-in for the Smart AdServer core SDK's GPP string versions (com.smartadserver, not served).
package com.smartadserver.android.library.coresdkdisplay.util.gppstring

class SCSGppString {
    enum class GppVersion { GPP_V_UNKNOWN }
}
