/*
 * Id-based lookups and list reshaping for consent model lists, with no state of their own. The
 * contains methods report whether any element shares the given item's id. The indexOf methods
 * return the position of the first such element, or -1, so a caller can check membership before
 * replacing or removing at that index. The filter and slice methods only read their input and each
 * returns a new ArrayList, which is empty when the input is null or too short.
 */
package cmp.util

import app.consent.model.AnnotatedVendor
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.Vendor
import app.consent.model.VendorDetail
import java.util.ArrayList

object VendorListUtils {
    fun containsVendorSummary(list: ArrayList<AnnotatedVendor>, vendor: AnnotatedVendor): Boolean {
        return list.any { item -> item.id == vendor.id }
    }


    /**
     * Matches on the id's string form, so an id of 3 matches "3" but not "03". The return inside
     * forEach leaves the whole method at the first hit, and -1 means no element matched.
     */
    fun indexOfSpecialFeatureById(
        listSpecialFeature: ArrayList<SpecialFeature>, id: String
    ): Int {
        listSpecialFeature.indices.forEach { i ->
            if (listSpecialFeature[i].id.toString() == id) {
                return i
            }
        }
        return -1
    }

    fun containsVendorRef(list: ArrayList<Vendor>, vendor: Vendor): Boolean {
        return list.any { item -> item.id == vendor.id }
    }

    fun indexOfVendorRef(list: ArrayList<Vendor>, vendor: Vendor): Int {
        list.indices.forEach { i ->
            if (list[i].id == vendor.id) {
                return i
            }
        }
        return -1
    }

    fun containsPurposeItem(list: ArrayList<Purpose>, data: Purpose): Boolean {
        return list.any { item -> item.id == data.id }
    }

    fun containsFlexiblePurpose(list: ArrayList<LayoutPurpose>, data: LayoutPurpose): Boolean {
        return list.any { item -> item.id == data.id }
    }

    /**
     * Uses the same string comparison as indexOfSpecialFeatureById: it returns the first purpose
     * whose id text equals id, or -1.
     */
    fun indexOfPurposeById(
        listPurpose: ArrayList<Purpose>, id: String
    ): Int {
        listPurpose.indices.forEach { i ->
            if (listPurpose[i].id.toString() == id) {
                return i
            }
        }
        return -1
    }

    fun containsSpecialFeature(list: ArrayList<SpecialFeature>, data: SpecialFeature): Boolean {
        return list.any { item -> item.id == data.id }
    }

    /**
     * Compares by id text in the same way, returning the first matching vendor's index or -1.
     */
    fun indexOfVendorDetailById(
        list: ArrayList<VendorDetail>, id: String
    ): Int {
        list.indices.forEach { i ->
            if (list[i].id.toString() == id) {
                return i
            }
        }
        return -1
    }

    fun containsVendorDetail(list: ArrayList<VendorDetail>, vendor: VendorDetail): Boolean {
        return list.any { item -> item.id == vendor.id }
    }

    fun indexOfVendorDetail(list: ArrayList<VendorDetail>, vendor: VendorDetail): Int {
        list.indices.forEach { i ->
            if (list[i].id == vendor.id) {
                return i
            }
        }
        return -1
    }

    fun indexOfVendorSummary(list: ArrayList<AnnotatedVendor>, vendor: AnnotatedVendor): Int {
        list.indices.forEach { i ->
            if (list[i].id == vendor.id) {
                return i
            }
        }
        return -1
    }

    /**
     * Compares the numeric id directly, with no string conversion, and stops at the first match.
     */
    fun containsVendorDetailId(list: ArrayList<VendorDetail>, id: Int): Boolean {
        list.indices.forEach { i ->
            if (list[i].id == id) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the elements from index 2 onward as a new list: [a, b, c, d] gives [c, d], and a
     * list of two or fewer elements gives an empty list.
     */
    fun <T> dropFirstTwo(externalPurposes: ArrayList<T>): ArrayList<T> {
        val excludingPurposes = ArrayList<T>()
        if (externalPurposes.size > 2) {
            for (i in 2 until externalPurposes.size) {
                excludingPurposes.add(externalPurposes[i])
            }
        }
        return excludingPurposes
    }


    /**
     * Returns at most the first two elements as a new list: [a, b, c] gives [a, b], [a] gives [a],
     * and an empty list gives an empty list.
     */
    fun <T> takeUpToTwo(externalPurposes: ArrayList<T>): ArrayList<T> {
        val excludingPurposes = ArrayList<T>()
        if (externalPurposes.size > 1) {
            for (i in 0..1) {
                excludingPurposes.add(externalPurposes[i])
            }
        } else if (externalPurposes.size > 0) {
            excludingPurposes.add(externalPurposes[0])
        }
        return excludingPurposes
    }

    /**
     * Keeps, in input order, each purpose whose id appears in some vendor's legIntPurposes. A null
     * purposes or vendors list yields an empty result instead of throwing.
     */
    fun filterPurposesByVendors(purposes: ArrayList<Purpose>?, vendors: ArrayList<VendorDetail>?): ArrayList<Purpose> {
        val result = ArrayList<Purpose>()
        if (purposes != null && vendors != null) {
            for (i in purposes.indices) {
                if (VendorListUtils.containsPurposeIdInVendors(vendors, purposes[i].id)) {
                    result.add(purposes[i])
                }
            }
        }
        return result
    }

    /**
     * Keeps only vendors whose legIntPurposes list is non-empty, in their original order. A null
     * input gives an empty list.
     */
    fun filterVendorsWithFeatures( list: ArrayList<VendorDetail>?) : ArrayList<VendorDetail> {
        val result = ArrayList<VendorDetail>()
        if(list !=null) {
            for (i in list.indices) {
                if (list[i].legIntPurposes.isNotEmpty()) {
                    result.add(list[i])
                }
            }
        }
        return result
    }




    fun indexOfPurposeItem(list: ArrayList<Purpose>, item: Purpose): Int {
        list.indices.forEach { i ->
            if (list[i].id == item.id) {
                return i
            }
        }
        return -1
    }

    fun indexOfFlexiblePurpose(list: ArrayList<LayoutPurpose>, item: LayoutPurpose): Int {
        list.indices.forEach { i ->
            if (list[i].id == item.id) {
                return i
            }
        }
        return -1
    }

    fun indexOfSpecialFeature(list: ArrayList<SpecialFeature>, item: SpecialFeature): Int {
        list.indices.forEach { i ->
            if (list[i].id == item.id) {
                return i
            }
        }
        return -1
    }

    /**
     * True when any vendor's legIntPurposes holds id: vendors with [1, 2] and [] and an id of 2
     * give true. An empty vendor list gives false.
     */
    fun containsPurposeIdInVendors(valuesVendor: List<VendorDetail>, id: Int): Boolean {
        var found = false

        for (i in valuesVendor.indices) {
            if (valuesVendor[i].legIntPurposes.isNotEmpty()) {
                for (j in valuesVendor[i].legIntPurposes.indices) {
                    if (valuesVendor[i].legIntPurposes[j] == id) {
                        found = true
                        break
                    }
                }
            }
        }
        return found
    }
}
