/*
 * Holds every field of a decoded core segment and decodes one from base64url text. decode reads
 * the fields strictly in segment order through a single BitReader, whose cursor moves with every
 * read. TcStringEncoder writes the same fields in the same order, so a string it produces decodes
 * back to the fields it was given, apart from dates truncated to 100 ms.
 */
package tcstring

import java.util.Date

/**
 * The core segment of a TCF v2 transparency and consent string, decoded.
 */
data class TcString(
    val version: Int,
    val created: Date,
    val lastUpdated: Date,
    val cmpId: Int,
    val cmpVersion: Int,
    val consentScreen: Int,
    val consentLanguage: String,
    val vendorListVersion: Int,
    val tcfPolicyVersion: Int,
    val isServiceSpecific: Boolean,
    val useNonStandardStacks: Boolean,
    val specialFeatureOptIns: IntIterable,
    val purposesConsent: IntIterable,
    val purposesLITransparency: IntIterable,
    val purposeOneTreatment: Boolean,
    val publisherCC: String,
    val vendorConsent: IntIterable,
    val vendorLegitimateInterest: IntIterable,
    val publisherRestrictions: List<PublisherRestriction>,
) {
    companion object {
        /**
         * Reads the core segment (the part before the first '.'); other segments are ignored.
         * Throws IllegalArgumentException for a string that is not a version 2 core segment.
         */
        fun decode(encoded: String): TcString {
            // Only the text before the first dot is read. The reader throws if the bits run out
            // before the last field.
            val reader = BitReader(encoded.substringBefore('.'))
            val version = reader.int(6)
            // Checked before any other field is read, so a string of another version fails here
            // rather than part-way through.
            require(version == 2) { "Unsupported TC string version $version" }
            // Kotlin evaluates these named arguments left to right, so their order here is the
            // order on the wire, and each read moves the shared cursor forward. Dates are stored
            // in units of 100 ms, so the value read is multiplied by 100 to give epoch
            // milliseconds.
            return TcString(
                version = version,
                created = Date(reader.long(36) * 100),
                lastUpdated = Date(reader.long(36) * 100),
                cmpId = reader.int(12),
                cmpVersion = reader.int(12),
                consentScreen = reader.int(6),
                consentLanguage = reader.letters(),
                vendorListVersion = reader.int(12),
                tcfPolicyVersion = reader.int(6),
                isServiceSpecific = reader.bool(),
                useNonStandardStacks = reader.bool(),
                specialFeatureOptIns = reader.bitField(12),
                purposesConsent = reader.bitField(24),
                purposesLITransparency = reader.bitField(24),
                purposeOneTreatment = reader.bool(),
                publisherCC = reader.letters(),
                vendorConsent = readVendors(reader),
                vendorLegitimateInterest = readVendors(reader),
                publisherRestrictions = List(reader.int(12)) {
                    // There are four enum entries and the code has 2 bits, so every code from 0 to
                    // 3 finds an entry.
                    PublisherRestriction(
                        purposeId = reader.int(6),
                        restrictionType = RestrictionType.entries[reader.int(2)],
                        vendorIds = reader.ranges(),
                    )
                },
            )
        }

        /**
         * Reads MaxVendorId and then the encoding flag: a range list when the flag is set,
         * otherwise one bit per id up to the max.
         */
        private fun readVendors(reader: BitReader): IntIterable {
            val maxVendorId = reader.int(16)
            // With a max of 0 and the bit field chosen, no bits are read and the set is empty.
            return if (reader.bool()) reader.ranges() else reader.bitField(maxVendorId)
        }
    }
}
