// Stand-in for the Smart AdServer core SDK's remote-log SDK node (com.smartadserver, not served):
// the SDK, app, device and consent fields of a log entry, kept as given.
package com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node

import com.smartadserver.android.library.coresdkdisplay.util.ccpastring.SCSCcpaString
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString
import com.smartadserver.android.library.coresdkdisplay.util.tcfstring.SCSTcfString

data class SCSLogSDKNode(
    val sdkName: String,
    val sdkVersion: String,
    val sdkVersionId: String,
    val sdkBuildId: String?,
    val coreVersion: String,
    val appName: String,
    val appVersion: String,
    val packageName: String,
    val deviceModel: String,
    val osVersion: String,
    val idType: String,
    val isTrackingLimited: Boolean,
    val gppString: String,
    val gppSectionIds: String,
    val gppVersion: SCSGppString.GppVersion,
    val gdprApplies: Boolean,
    val tcfString: String,
    val tcfGdprApplies: Boolean,
    val tcfVersion: SCSTcfString.TcfVersion,
    val ccpaString: String,
    val ccpaApplies: Boolean,
    val ccpaVersion: SCSCcpaString.CcpaVersion,
    val networkType: Int,
    val sdkImplementationType: SdkImplementationType,
    val deviceType: String,
    val primarySdkName: String?,
    val primarySdkVersion: String?,
    val mediationAdapterVersion: String?
) : SCSLogNode {
    enum class SdkImplementationType { PRIMARY, SECONDARY }
}
