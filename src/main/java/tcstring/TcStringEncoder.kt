/*
 * Collects core segment fields through chainable setters and writes them in one pass, in the order
 * TcString.decode reads them. Fields start at defaults: version 2, policy version 2, empty id sets
 * and no restrictions. Each setter returns the encoder, and the last call for a field wins. encode
 * leaves the collected fields unchanged, so repeated calls give the same string unless the dates
 * are unset, because they then take each call's own time.
 */
package tcstring

import java.util.Date

/**
 * Builds the core segment of a TCF v2 string. Unset dates default to the time of encoding,
 * the language to "EN" and the publisher country to "AA".
 */
class TcStringEncoder {
    /**
     * Written as given, but decode accepts only 2.
     */
    private var version = 2
    private var created: Date? = null
    /**
     * When unset, it falls back to created and then to the time of encoding.
     */
    private var lastUpdated: Date? = null
    private var cmpId = 0
    private var cmpVersion = 0
    private var consentScreen = 0
    private var consentLanguage = "EN"
    private var vendorListVersion = 0
    private var tcfPolicyVersion = 2
    private var isServiceSpecific = false
    private var useNonStandardStacks = false
    private var specialFeatureOptIns = IntIterable.of()
    private var purposesConsent = IntIterable.of()
    private var purposesLITransparency = IntIterable.of()
    private var purposeOneTreatment = false
    private var publisherCC = "AA"
    private var vendorConsent = IntIterable.of()
    private var vendorLegitimateInterest = IntIterable.of()
    /**
     * Accumulates: each addPublisherRestriction appends, and nothing removes entries.
     */
    private val publisherRestrictions = mutableListOf<PublisherRestriction>()

    fun version(value: Int) = apply { version = value }
    fun created(value: Date) = apply { created = value }
    fun lastUpdated(value: Date) = apply { lastUpdated = value }
    fun cmpId(value: Int) = apply { cmpId = value }
    fun cmpVersion(value: Int) = apply { cmpVersion = value }
    fun consentScreen(value: Int) = apply { consentScreen = value }
    fun consentLanguage(value: String) = apply { consentLanguage = value }
    fun vendorListVersion(value: Int) = apply { vendorListVersion = value }
    fun tcfPolicyVersion(value: Int) = apply { tcfPolicyVersion = value }
    fun isServiceSpecific(value: Boolean) = apply { isServiceSpecific = value }
    fun useNonStandardStacks(value: Boolean) = apply { useNonStandardStacks = value }
    fun purposeOneTreatment(value: Boolean) = apply { purposeOneTreatment = value }
    fun publisherCC(value: String) = apply { publisherCC = value }
    fun specialFeatureOptIns(value: IntIterable) = apply { specialFeatureOptIns = value }
    fun purposesConsent(value: IntIterable) = apply { purposesConsent = value }
    /**
     * The Collection overloads copy into an IntIterable first, sorting the ids and dropping
     * duplicates.
     */
    fun purposesConsent(value: Collection<Int>) = purposesConsent(IntIterable.from(value))
    fun purposesLITransparency(value: IntIterable) = apply { purposesLITransparency = value }
    fun vendorConsents(value: IntIterable) = apply { vendorConsent = value }
    fun vendorConsents(value: Collection<Int>) = vendorConsents(IntIterable.from(value))
    fun vendorLegitimateInterests(value: IntIterable) = apply { vendorLegitimateInterest = value }
    fun addPublisherRestriction(value: PublisherRestriction) = apply { publisherRestrictions += value }

    fun encode(): String {
        // One timestamp per call, so created and lastUpdated are equal when both are unset.
        val now = Date()
        val bits = BitWriter()
        bits.int(version, 6)
        // Milliseconds are divided by 100 and the remainder dropped. Example: 1600000000123 ms
        // writes 16000000001.
        bits.int((created ?: now).time / 100, 36)
        bits.int((lastUpdated ?: created ?: now).time / 100, 36)
        // int throws IllegalArgumentException when a value does not fit its width. Example: a
        // cmpId of 4096 does not fit in 12 bits.
        bits.int(cmpId, 12)
        bits.int(cmpVersion, 12)
        bits.int(consentScreen, 6)
        // Throws unless the value is exactly two letters from A to Z.
        bits.letters(consentLanguage)
        bits.int(vendorListVersion, 12)
        bits.int(tcfPolicyVersion, 6)
        bits.bool(isServiceSpecific)
        bits.bool(useNonStandardStacks)
        // Ids above each width are left out. Example: purpose 25 is not written.
        bits.bitField(specialFeatureOptIns, 12)
        bits.bitField(purposesConsent, 24)
        bits.bitField(purposesLITransparency, 24)
        bits.bool(purposeOneTreatment)
        bits.letters(publisherCC)
        writeVendors(bits, vendorConsent)
        writeVendors(bits, vendorLegitimateInterest)
        // A 12-bit count, so more than 4095 restrictions make encode throw.
        bits.int(publisherRestrictions.size, 12)
        publisherRestrictions.forEach {
            bits.int(it.purposeId, 6)
            // The ordinal is the 2-bit code that decode maps back through the enum's entries.
            bits.int(it.restrictionType.ordinal, 2)
            bits.ranges(it.vendorIds)
        }
        return bits.toBase64Url()
    }

    // Either encoding is valid; the shorter one is written, as the specification recommends.
    private fun writeVendors(bits: BitWriter, vendors: IntIterable) {
        // An empty set gives a max of 0.
        val maxVendorId = vendors.max()
        bits.int(maxVendorId, 16)
        val ranges = BitWriter().apply { ranges(vendors) }
        // A bit field costs maxVendorId bits, and the range list costs its full length including
        // the 12-bit count. Ranges are chosen only when they are strictly shorter. Example: ids 1
        // to 100 cost 45 bits as ranges against 100, so ranges win; ids 1, 3, 5 cost 63 bits
        // against 5, so the bit field wins.
        val useRanges = ranges.length < maxVendorId
        bits.bool(useRanges)
        // For an empty set the 12 range bits are not fewer than 0, so the flag is 0 and a
        // zero-width bit field follows.
        if (useRanges) bits.append(ranges) else bits.bitField(vendors, maxVendorId)
    }
}
