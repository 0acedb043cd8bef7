/*
 * Orders annotated vendors alphabetically by name, ignoring case through root-locale lowercasing,
 * for use in sorting lists.
 */
package cmp.util

import app.consent.model.AnnotatedVendor
import java.util.Comparator
import java.util.Locale

class VendorSummaryNameComparator : Comparator<AnnotatedVendor> {
    override fun compare(first: AnnotatedVendor, second: AnnotatedVendor): Int {
        return first.name.lowercase(Locale.ROOT).compareTo(second.name.lowercase(Locale.ROOT))
    }
}
