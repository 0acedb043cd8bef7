/*
 * Builds the JSON {"vendors":{"consent":{"enabled":[...],"disabled":[...]}}} from a
 * vendor-to-consent map, nesting one builder inside the next and splitting keys by their Boolean
 * value.
 */
package collections.flags

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class VendorsJsonBuilder {
  fun encodeVendorsJson(vendorsConsent: Map<String, Boolean>): String? {
    // An empty map yields null rather than an object with two empty arrays, so callers can leave
    // the output out entirely.
    if (vendorsConsent.isEmpty()) return null
    return buildJsonObject {
      putJsonObject("vendors") {
        buildConsentObject(vendorsConsent)
      }
    }.toString()
  }

  private fun JsonObjectBuilder.buildConsentObject(vendorsConsent: Map<String, Boolean>) {
    putJsonObject("consent") {
      buildConsentStatus(vendorsConsent)
    }
  }

  private fun JsonObjectBuilder.buildConsentStatus(vendorsConsent: Map<String, Boolean>) {
    // Both arrays are always written, even when one is empty; for example {"a":true} gives enabled
    // ["a"] and disabled [].
    putJsonArray("enabled") {
      buildEnabledVendors(vendorsConsent)
    }
    putJsonArray("disabled") {
      buildDisabledVendors(vendorsConsent)
    }
  }

  private fun JsonArrayBuilder.buildEnabledVendors(vendorsConsent: Map<String, Boolean>) {
    FlagMaps.trueKeys(vendorsConsent).forEach { vendorName ->
      add(vendorName)
    }
  }

  private fun JsonArrayBuilder.buildDisabledVendors(vendorsConsent: Map<String, Boolean>) {
    FlagMaps.falseKeys(vendorsConsent).forEach { vendorName ->
      add(vendorName)
    }
  }
}
