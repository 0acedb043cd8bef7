/*
 * Applies the user's toggles on the consent screen to the shared selection lists held statically
 * on CMPActivity, which ConsentManager's edit path later encodes. Each update entry point ignores
 * an empty id list and otherwise dispatches on the add flag to an add or remove helper. The
 * contains checks keep adds from duplicating an id and keep removes off absent ones. The lists
 * hold these types as they stand: vendorsConsent and vendorsLegitimateInterest hold LayoutPurpose
 * entries, features holds AnnotatedVendor entries, and vendors holds VendorDetail entries.
 * vendorsLegitimateInterestAll mirrors the vendors entries that have legitimate-interest purposes.
 */
package app.consent

import android.app.Activity
import com.lanrovo.cmp.ui.activities.CMPActivity
import app.consent.model.AnnotatedVendor
import app.consent.model.LayoutPurpose
import app.consent.model.VendorDetail

object ConsentSelectionHandler {

    /**
     * Ids 1 and 2 are copied from auxPurposeMNG into vendorsConsent, and ids 3 to 5 from
     * auxExternalPurposes into vendorsLegitimateInterest. Any other id, or one already in either
     * list, is skipped, and a null target list silently drops the add.
     */
    fun addPurposes(idsExternalPurpose: MutableList<Number>, auxPurposeMNG: ArrayList<LayoutPurpose>, auxExternalPurposes: ArrayList<LayoutPurpose>) {
        for (i in idsExternalPurpose) {
            val id = i.toInt()

            if (!containsPurpose(id)) {
                if (id == 1) {
                    CMPActivity.vendorsConsent?.add(auxPurposeMNG[findAuxIndex(id, auxPurposeMNG)])
                }
                if (id == 2) {
                    CMPActivity.vendorsConsent?.add(auxPurposeMNG[findAuxIndex(id, auxPurposeMNG)])
                }
                if (id == 3) {
                    CMPActivity.vendorsLegitimateInterest?.add(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }
                if (id == 4) {
                    CMPActivity.vendorsLegitimateInterest?.add(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }
                if (id == 5) {
                    CMPActivity.vendorsLegitimateInterest?.add(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }
            }
        }
    }

    /**
     * For each id not yet in features, appends every entry of the cache's vendorsEx with that id;
     * nothing happens when the cache or vendorsEx is missing. features is asserted non-null, so it
     * must exist before a match is found.
     */
    fun addVendors(activity: Activity, idsVendorExternal: MutableList<Number>) {
        val storage = ConsentCache.factory.getInstance(activity)
        val externa = storage?.vendorsEx

        if (externa != null) {
            for (i in idsVendorExternal) {
                val id = i.toInt()

                if (!containsVendor(id)) {
                    for (vendor in externa) {
                        if (vendor.id == id) {
                            CMPActivity.features!!.add(vendor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies matching VendorDetail entries from the cache's stored vendors into
     * CMPActivity.vendors, skipping ids already present. Entries whose legIntPurposes is non-empty
     * are also added to vendorsLegitimateInterestAll; for example, a vendor with legIntPurposes
     * [2] lands in both lists, one with none only in vendors. The cache is looked up again for
     * each id.
     */
    private fun addVendorsFromStore(idsVendorExternal: MutableList<Number>, activity: Activity) {
        for (i in idsVendorExternal) {
            val id = i.toInt()

            if (!containsExternalPurpose(id)) {
                val storage = ConsentCache.factory.getInstance(activity)
                val details = storage?.vendors?.filterNotNull()

                if (details != null) {
                    for (vendor in details) {
                        if (vendor.id == id) {
                            CMPActivity.vendors!!.add(vendor)

                            if (vendor.legIntPurposes.size > 0) {
                                CMPActivity.vendorsLegitimateInterestAll?.add(vendor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the position of the first entry with the given id, or the list size when none
     * matches; for example, entries with ids [1, 2] give 1 for id 2 and 2 for id 9.
     */
    private fun findAuxIndex(type: Int, auxPurposeMNG: ArrayList<LayoutPurpose>): Int {
        var index = 0
        for (p in auxPurposeMNG) {
            if (p.id == type) {
                return index
            }
            index++
        }
        return index
    }

    /**
     * Same position lookup as findAuxIndex, over the external purposes list.
     */
    private fun findExternalIndex(type: Int, auxExternalPurposes: ArrayList<LayoutPurpose>): Int {
        var index = 0
        for (p in auxExternalPurposes) {
            if (p.id == type) {
                return index
            }
            index++
        }
        return index
    }

    /**
     * Linear search of CMPActivity.vendors by id; returns null when the list is null or has no
     * match.
     */
    fun findExternalPurpose(id: Int): VendorDetail? {
        if (CMPActivity.vendors != null) {
            for (p in CMPActivity.vendors!!) {
                if (p.id == id) {
                    return p
                }
            }
        }
        return null
    }

    /**
     * Linear search of CMPActivity.features by id; returns null when the list is null or has no
     * match.
     */
    fun findExternalVendor(external: Int): AnnotatedVendor? {
        if (CMPActivity.features != null) {
            for (p in CMPActivity.features!!) {
                if (p.id == external) {
                    return p
                }
            }
        }
        return null
    }

    /**
     * Returns the list size, or 0 when the list is null, when id is absent, so callers compare the
     * result with the size before calling removeAt.
     */
    private fun findVendorIndex(id: Int): Int {
        var index = 0

        if (CMPActivity.vendorsLegitimateInterestAll != null) {
            for (p in CMPActivity.vendorsLegitimateInterestAll!!) {
                if (p.id == id) {
                    return index
                }
                index++
            }
        }
        return index
    }

    /**
     * Acts only on ids currently selected. Ids 1 and 2 remove the first and second entries of
     * auxPurposeMNG by position, while ids 3 to 5 are located by id in auxExternalPurposes.
     */
    private fun removeFromPurposes(idExternalPurpose: MutableList<Number>, auxPurposeMNG: ArrayList<LayoutPurpose>, auxExternalPurposes: ArrayList<LayoutPurpose>) {
        for (i in idExternalPurpose) {
            val id = i.toInt()

            if (containsPurpose(id)) {
                if (id == 1) {
                    CMPActivity.vendorsConsent?.remove(auxPurposeMNG[0])
                }

                if (id == 2) {
                    CMPActivity.vendorsConsent?.remove(auxPurposeMNG[1])
                }

                if (id == 3) {
                    CMPActivity.vendorsLegitimateInterest
                        ?.remove(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }

                if (id == 4) {
                    CMPActivity.vendorsLegitimateInterest
                        ?.remove(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }

                if (id == 5) {
                    CMPActivity.vendorsLegitimateInterest
                        ?.remove(auxExternalPurposes[findExternalIndex(id, auxExternalPurposes)])
                }
            }
        }
    }

    /**
     * For each selected vendor id, drops its entry from vendorsLegitimateInterestAll when
     * findVendorIndex finds it, then removes it from vendors. This keeps both lists in step with
     * what addVendorsFromStore added.
     */
    private fun removePurposes(idsVendorExternal: MutableList<Number>) {
        for (i in idsVendorExternal) {
            val id = i.toInt()

            if (containsExternalPurpose(id)) {
                findExternalPurpose(id)
                val v = findExternalPurpose(id)

                if (v != null) {
                    if ((CMPActivity.vendorsLegitimateInterestAll?.size ?: 0) > findVendorIndex(v.id)) {
                        CMPActivity.vendorsLegitimateInterestAll?.removeAt(findVendorIndex(v.id))
                    }
                }

                CMPActivity.vendors?.remove(v)
            }
        }
    }

    /**
     * For each id currently present, removes the first features entry with that id.
     */
    fun removeVendors(idsVendorExternal: MutableList<Number>) {
        for (i in idsVendorExternal) {
            val id = i.toInt()

            if (containsVendor(id)) {
                findExternalVendor(id)
                val v = findExternalVendor(id)
                CMPActivity.features?.remove(v)
            }
        }
    }

    /**
     * True when the id is in either vendorsConsent or vendorsLegitimateInterest, so a purpose
     * counts as selected whichever list holds it.
     */
    fun containsPurpose(id: Int): Boolean {
        if (CMPActivity.vendorsConsent != null) {
            for (p in CMPActivity.vendorsConsent!!) {
                if (p.id == id) {
                    return true
                }
            }
        }

        if (CMPActivity.vendorsLegitimateInterest != null) {
            for (p in CMPActivity.vendorsLegitimateInterest!!) {
                if (p.id == id) {
                    return true
                }
            }
        }

        return false
    }

    fun containsVendor(id: Int): Boolean {
        if (CMPActivity.features != null) {
            for (p in CMPActivity.features!!) {
                if (p.id == id) {
                    return true
                }
            }
        }
        return false
    }

    fun containsExternalPurpose(id: Int): Boolean {
        if (CMPActivity.vendors != null) {
            for (p in CMPActivity.vendors!!) {
                if (p.id == id) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Does nothing for an empty id list; otherwise add chooses between addPurposes and
     * removeFromPurposes.
     */
    fun updatePurposes(idExternalPurpose: MutableList<Number>, add: Boolean, auxPurposeMNG: ArrayList<LayoutPurpose>, auxExternalPurposes: ArrayList<LayoutPurpose>) {
        if (idExternalPurpose.isNotEmpty()) {
            if (add) {
                addPurposes(idExternalPurpose, auxPurposeMNG, auxExternalPurposes)
            } else {
                removeFromPurposes(idExternalPurpose, auxPurposeMNG, auxExternalPurposes)
            }
        }
    }

    /**
     * Creates vendorsLegitimateInterestAll when null before either branch, because
     * addVendorsFromStore appends to it with a null-safe call that would otherwise drop the entry.
     */
    fun updateExternalPurposes(idsVendor: MutableList<Number>, add: Boolean, activity: Activity) {
        if (idsVendor.isNotEmpty()) {
            if (CMPActivity.vendorsLegitimateInterestAll == null) {
                CMPActivity.vendorsLegitimateInterestAll = ArrayList()
            }
            if (add) {
                addVendorsFromStore(idsVendor, activity)
            } else {
                removePurposes(idsVendor)
            }
        }
    }

    /**
     * Same dispatch for the external vendors held in features: addVendors or removeVendors, with
     * an empty id list ignored.
     */
    fun updateVendors(activity: Activity, idsExternalVendor: MutableList<Number>, add: Boolean) {
        if (idsExternalVendor.isNotEmpty()) {
            if (add) {
                addVendors(activity, idsExternalVendor)
            } else {
                removeVendors(idsExternalVendor)
            }
        }
    }

}
