// Stand-in for the Smart AdServer core SDK's customer-feedback remote logger (com.smartadserver,
// not served): Smart's log server is not reached; each entry is written to Logcat.
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger

import android.util.Log
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

class SCSCustomerFeedbackRemoteLogger {
    fun log(message: String, nodes: List<SCSLogNode>) {
        Log.i("SCSCustomerFeedback", "$message $nodes")
    }
}
