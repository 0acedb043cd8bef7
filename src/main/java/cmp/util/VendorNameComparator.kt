/*
 * Orders vendor details alphabetically by name, ignoring case through root-locale lowercasing, for
 * use in sorting.
 */
package cmp.util

import app.consent.model.VendorDetail
import java.util.Comparator
import java.util.Locale

class VendorNameComparator : Comparator<VendorDetail> {
    override fun compare(first: VendorDetail, second: VendorDetail): Int {
        return first.name.lowercase(Locale.ROOT).compareTo(second.name.lowercase(Locale.ROOT))
    }
}
