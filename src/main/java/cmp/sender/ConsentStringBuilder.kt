/*
 * Builds and encodes a TCF consent string with the tcstring encoder, and mirrors the same
 * decisions into CmpPreferences. Publisher restrictions come from two sources: each entry of
 * listPurposeMNG gets a require-consent restriction over the vendors that declare it, and each
 * entry of listMFPurposes above id 3 gets one over vendor 1. Restriction keys are cleared before
 * each loop writes its own, and saveConsent runs last, once the encoder holds every restriction.
 * The created date depends on the cache state read from preferences before saveConsent overwrites
 * it.
 */
package cmp.sender

import android.content.Context
import com.lanrovo.helper.Language
import app.consent.ConsentCache
import app.consent.model.LayoutPurpose
import tcstring.IntIterable
import tcstring.PublisherRestriction
import tcstring.RestrictionType
import tcstring.TcString
import tcstring.TcStringEncoder
import java.util.Date
import java.util.Locale

class ConsentStringBuilder private constructor() {


    companion object {
        /**
         * A single shared instance is created with the class, and the private setter stops code
         * outside the class from replacing it.
         */
        var instance = ConsentStringBuilder()
            private set
    }

    /**
     * Uses the current time when cacheState is 0. Otherwise it keeps the creation date of the
     * earlier string, and falls back to now when that string or its date is null. For example,
     * state 1 with a string created earlier returns that earlier date.
     */
    private fun createdDate(cacheState: Int, tcString: TcString?): Date {
        var date = Date()
        if (cacheState == 0) {
            date = Date()
        } else {
            if (tcString?.created != null) {
                date = tcString.created
            }
        }

        return date
    }

    fun parseTcString(tcSstring: String?): TcString? {
        return try {
            // A null argument fails at !! and is caught, so both null input and an undecodable
            // string return null.
            TcString.decode(tcSstring!!)
        } catch (e: Exception) {
            null
        }
    }

    fun buildConsentString(
        context: Context,
        consentScreen: Int,
        publisherCC: String,
        vendorListVersion: Int,
        listIABPurpose: List<Int>,
        listIABVendors: List<Int>,
        listSpecialFeatures: List<Int>,
        listMFPurposes: List<LayoutPurpose>?,
        listLGPurposes: List<Int>?,
        listLGVendors: List<Int>?,
        listFakeVendors: List<Int>,
        cacheState: Int,
        listPurposeMNG: ArrayList<LayoutPurpose>?,
        tcString: TcString?,
        cmpSdkVersion: Long
    ): String {

        // lastUpdated is set to now on every build, while created may keep an older date.
        val tcStringModel = TcStringEncoder()
            .version(2)
            .cmpVersion(cmpSdkVersion.toInt())
            .tcfPolicyVersion(2)
            .cmpId(44)
            .lastUpdated(Date())
            .consentScreen(consentScreen)
            .consentLanguage(Language(Locale.getDefault().language).toString())
            .vendorListVersion(vendorListVersion)
            .publisherCC(publisherCC)
            .isServiceSpecific(true)
            .useNonStandardStacks(false)
            .purposeOneTreatment(false)
            .vendorConsents(IntIterable.from(listIABVendors))
            .purposesConsent(IntIterable.from(listIABPurpose))
            .purposesLITransparency(IntIterable.from(listLGPurposes))
            .vendorLegitimateInterests(IntIterable.from(listLGVendors))
            .specialFeatureOptIns(IntIterable.from(listSpecialFeatures))
            .created(createdDate(CmpPreferences.getInstance(context)?.getCacheState() ?: 0, tcString))

        // Removes the stored restrictions for purposes 1 and 2 before the loop below may store new
        // ones.
        CmpPreferences.getInstance(context)?.clearRestrictions12()

        if (listPurposeMNG != null) {
            if (listPurposeMNG.size > 0) {
                for (i in 0 until listPurposeMNG.size) {
                    // Listed IAB vendors are checked first. Non-IAB vendors from listFakeVendors
                    // are used only when no listed IAB vendor declares the purpose. For example,
                    // purpose 2 declared by no listed IAB vendor but by non-IAB vendor 7 gives a
                    // restriction over {7}.
                    if (vendorsWithExternalPurpose(context, listIABVendors, listPurposeMNG[i].id).isEmpty()) {
                        // When neither group declares the purpose, no restriction is added or
                        // stored for it.
                        if (!fakeVendorsWithExternalPurpose(context, listFakeVendors, listPurposeMNG[i].id)
                                .isEmpty()
                        ) {
                            // The same vendor set goes into the encoded string and, as a '_'/'1'
                            // string keyed by the purpose id, into preferences.
                            tcStringModel.addPublisherRestriction(
                                PublisherRestriction(listPurposeMNG[i].id, RestrictionType.REQUIRE_CONSENT, fakeVendorsWithExternalPurpose(context, listFakeVendors, listPurposeMNG[i].id))
                            )
                            CmpPreferences.getInstance(context)?.savePublisherRestrictions(
                                listPurposeMNG[i].id.toString(),
                                fakeVendorsWithExternalPurpose(context, listFakeVendors, listPurposeMNG[i].id)
                            )
                        }
                    } else {
                        tcStringModel.addPublisherRestriction(
                            PublisherRestriction(listPurposeMNG[i].id, RestrictionType.REQUIRE_CONSENT, vendorsWithExternalPurpose(context, listIABVendors, listPurposeMNG[i].id))
                        )
                        CmpPreferences.getInstance(context)?.savePublisherRestrictions(
                            listPurposeMNG[i].id.toString(),
                            vendorsWithExternalPurpose(context, listIABVendors, listPurposeMNG[i].id)
                        )
                    }
                }
            }
        }

        // Clears the stored restrictions for purposes 4, 5 and 8 before the second loop writes its
        // own.
        CmpPreferences.getInstance(context)?.clearRestrictions458();
        if (listMFPurposes != null) {
            if (listMFPurposes.size > 0) {
                for (i in 0 until listMFPurposes.size) {
                    // Ids 1 to 3 are skipped, so this loop never adds a restriction for them.
                    if (listMFPurposes[i].id <= 3) {
                        continue
                    } else {
                        // Requires consent for this purpose from vendor 1 only; the stored value
                        // is the matching "1" string.
                        tcStringModel.addPublisherRestriction(
                            PublisherRestriction(listMFPurposes[i].id, RestrictionType.REQUIRE_CONSENT, IntIterable.of(1)),
                        )
                        CmpPreferences.getInstance(context)?.saveRestrictionAllowed(listMFPurposes[i].id.toString())
                    }
                }
            }
        }

        // This runs after every restriction has been added, so the TC string saved here carries
        // all of them. The cacheState argument is stored only at this point, after createdDate has
        // already read the older value.
        CmpPreferences.getInstance(context)?.saveConsent(
            publisherCC,
            IntIterable.from(listIABVendors),
            IntIterable.from(listIABPurpose),
            IntIterable.from(listSpecialFeatures),
            IntIterable.from(listLGVendors),
            IntIterable.from(listMFPurposes?.map { it.id }),
            tcStringModel.encode(),
            IntIterable.from(listLGPurposes),
            cacheState,
            listMFPurposes,
            cmpSdkVersion
        )

        // Encodes the same builder state that was passed to saveConsent.
        return tcStringModel.encode()
    }

    // The listed IAB vendors whose cached vendor-list entry declares this publisher purpose.
    private fun vendorsWithExternalPurpose(context: Context, vendorIds: List<Int>, purposeId: Int): IntIterable =
        IntIterable.from(
            ConsentCache.getInstance(context)?.vendors.orEmpty().filterNotNull()
                .filter { it.id in vendorIds && purposeId in it.externalPurposes }
                .map { it.id }
        )

    // The same for the publisher's own (non-IAB) vendors.
    private fun fakeVendorsWithExternalPurpose(context: Context, vendorIds: List<Int>, purposeId: Int): IntIterable =
        IntIterable.from(
            ConsentCache.getInstance(context)?.vendorsEx.orEmpty()
                .filter { it.id in vendorIds && purposeId in it.externalPurposes }
                .map { it.id }
        )
}
