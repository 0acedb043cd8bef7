// Stand-in for the Didomi SDK's status of one purpose or vendor (io.didomi.sdk.ConsentStatus).
package io.didomi.sdk

enum class ConsentStatus {
    ENABLE, DISABLE, UNKNOWN
}
