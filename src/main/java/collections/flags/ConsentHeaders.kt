package collections.flags

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * HTTP header builder that encodes vendor consent decisions.
 *
 * ## Wire format
 * Non-empty consents produce `x-rf-consents` containing Base64-encoded
 * JSON, with whitespace removed:
 * `{"vendors":{"consent":{"enabled":["..."],"disabled":["..."]}}}`
 *
 * When the consent map is empty, the header is omitted.
 */
@OptIn(ExperimentalEncodingApi::class)
class ConsentHeaders(
  private val base64: Base64,
  private val kirbyVendorsSerializer: VendorsJsonBuilder
) {
  fun buildHeaders(vendorsConsent: Map<String, Boolean>): Map<String, String> {
    return buildMap {
      // Nothing is put when the encoder returns null, so an empty consent map yields an empty
      // header map.
      encodeVendors(vendorsConsent)?.let { encoded -> put("x-rf-consents", encoded) }
    }
  }

  private fun encodeVendors(vendorsConsent: Map<String, Boolean>): String? {
    val json = kirbyVendorsSerializer.encodeVendorsJson(vendorsConsent) ?: return null
    // Whitespace is stripped after encoding, so any line breaks the Base64 encoder adds never
    // reach the header value.
    return base64Encode(json)?.let(::stripWhitespace)
  }

  private fun base64Encode(text: String): String? = base64.encode(text.encodeToByteArray())

}
