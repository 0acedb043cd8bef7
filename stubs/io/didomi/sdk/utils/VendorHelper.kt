// Stand-in for the Didomi SDK's vendor lookups (io.didomi.sdk.utils.VendorHelper).
package io.didomi.sdk.utils

import io.didomi.sdk.Vendor

object VendorHelper {
    /** IAB vendors may be named by their Didomi id or their IAB id. */
    fun containsVendorWithIdOrIabId(vendors: Map<String, Vendor>, id: String?): Boolean =
        id != null && (vendors.containsKey(id) || vendors.values.any { it.id == id || it.iabId == id })
}
