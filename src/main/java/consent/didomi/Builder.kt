/*
 * Normalises vendor ids: "123" and "c:abc" stay as they are, and "abc" becomes "c:abc".
 */
package consent.didomi

/**
 * Didomi keys IAB vendors by their numeric id and the publisher's own vendors by "c:" + id.
 */
internal object Builder {
    fun formatVendorId(vendorId: String): String =
        if (vendorId.all { it.isDigit() } || vendorId.startsWith("c:")) vendorId else "c:$vendorId"
}
