package cmp.sender

import android.content.Context
import com.lanrovo.helper.Language
import N7.a_2
import N7.c_2
import O7.b_2
import O7.m_2
import O7.n_2
import app.consent.model.LayoutPurpose
import java.util.Date
import java.util.Locale

class ConsentStringBuilder private constructor() {


    companion object {
        var instance = ConsentStringBuilder()
            private set
    }

    /**
     * A cache state of 0 yields the current time. Otherwise it keeps the created date of the
     * previous string, falling back to now when that string or its date is null.
     */
    private fun createdDate(cacheState: Int, tcString: a_2?): Date {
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

    /**
     * Any parse failure is turned into null, so callers treat a bad string like a missing one.
     */
    fun parseTcString(tcSstring: String?): a_2? {
        return try {
            a_2.a(tcSstring)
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
        listLGVendors: ArrayList<Int>?,
        listFakeVendors: List<Int>,
        cacheState: Int,
        listPurposeMNG: ArrayList<LayoutPurpose>?,
        tcString: a_2?,
        cmpSdkVersion: Long
    ): String {

        // The created date uses the cache state read from storage, not the cacheState argument.
        val tcStringModel = c_2.a()
            .W(2)
            .I(cmpSdkVersion.toInt())
            .R(2)
            .H(44)
            .O(Date())
            .K(consentScreen)
            .J(Language(Locale.getDefault().language).toString())
            .V(vendorListVersion)
            .P(publisherCC)
            .N(true)
            .S(false)
            .Q(false)
            .F(b_2.n(listIABVendors))
            .C(b_2.j(listIABPurpose))
            .D(b_2.j(listLGPurposes))
            .G(b_2.n(listLGVendors))
            .E(b_2.m(listSpecialFeatures))
            .L(createdDate(CmpPreferences.getInstance(context)?.getCacheState() ?: 0, tcString))

        // Clears the old restriction entries first so that a purpose dropped from listPurposeMNG
        // leaves no stale key behind.
        CmpPreferences.getInstance(context)?.clearRestrictions12()

        if (listPurposeMNG != null) {
            if (listPurposeMNG.size > 0) {
                for (i in 0 until listPurposeMNG.size) {
                    // Purposes with no matching real vendor fall back to the listFakeVendors
                    // matches. If both are empty, the purpose gets no restriction and no stored
                    // key.
                    if (b_2.p(listIABVendors, listPurposeMNG[i].getId()).isEmpty()) {
                        if (!b_2.q(listFakeVendors, listPurposeMNG[i].getId())
                                .isEmpty()
                        ) {
                            tcStringModel.B(
                                m_2.d()
                                    .b(b_2.q(listFakeVendors, listPurposeMNG[i].getId()))
                                    .e(n_2.REQUIRE_CONSENT)
                                    .d(listPurposeMNG[i].getId())
                                    .c()
                            )
                            // The stored key mirrors the restriction just added to the model,
                            // keyed by the purpose id.
                            CmpPreferences.getInstance(context)?.savePublisherRestrictions(
                                listPurposeMNG[i].getId().toString(),
                                b_2.q(listFakeVendors, listPurposeMNG[i].getId())
                            )
                        }
                    } else {
                        tcStringModel.B(
                            m_2.d()
                                .b(b_2.p(listIABVendors, listPurposeMNG[i].getId()))
                                .e(n_2.REQUIRE_CONSENT)
                                .d(listPurposeMNG[i].getId())
                                .c()
                        )
                        CmpPreferences.getInstance(context)?.savePublisherRestrictions(
                            listPurposeMNG[i].getId().toString(),
                            b_2.p(listIABVendors, listPurposeMNG[i].getId())
                        )
                    }
                }
            }
        }

        // Clears restriction keys 4, 5 and 8 before re-adding those still listed in
        // listMFPurposes.
        CmpPreferences.getInstance(context)?.clearRestrictions458();
        if (listMFPurposes != null) {
            if (listMFPurposes.size > 0) {
                for (i in 0 until listMFPurposes.size) {
                    // Ids 1 to 3 never get a restriction here.
                    if (listMFPurposes[i].getId() <= 3) {
                        continue
                    } else {
                        tcStringModel.B(
                            m_2.d()
                                .b(b_2.i(1))
                                .e(n_2.REQUIRE_CONSENT)
                                .d(listMFPurposes[i].getId())
                                .c(),
                        )
                        // Every remaining purpose is stored as "1", independent of which vendors
                        // were passed.
                        CmpPreferences.getInstance(context)?.saveRestrictionAllowed(listMFPurposes[i].getId().toString())
                    }
                }
            }
        }

        // Runs after all restrictions are added, so the stored TC string includes them.
        CmpPreferences.getInstance(context)?.saveConsent(
            publisherCC,
            b_2.n(listIABVendors),
            b_2.j(listIABPurpose),
            b_2.m(listSpecialFeatures),
            b_2.n(listLGVendors),
            b_2.k(listMFPurposes),
            tcStringModel.M(),
            b_2.j(listLGPurposes),
            cacheState,
            listMFPurposes,
            cmpSdkVersion
        )

        // Encodes the model a second time. The result matches the stored value only while M()
        // gives the same output for an unchanged model.
        return tcStringModel.M()
    }
}
