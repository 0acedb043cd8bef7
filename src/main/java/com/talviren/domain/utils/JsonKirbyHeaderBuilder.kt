/*
 * Builds a consent JSON object shaped {"vendors":{"consent":{"enabled":[...],"disabled":[...]}}}
 * from two vendor lists, and returns its serialized text after passing it through the injected
 * StringEncoder.
 */
package com.talviren.domain.utils

import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import javax.inject.Inject

internal class JsonKirbyHeaderBuilder @Inject constructor(
    private val stringEncoder: StringEncoder,
) {

    fun build(
        enabledVendors: List<String>,
        disabledVendors: List<String>,
    ): String {
        val consents = buildJsonObject {
            putJsonObject("vendors") {
                putJsonObject("consent") {
                    putJsonArray("enabled") {
                        // Vendors are added as JSON strings in list order, with duplicates kept;
                        // an empty list still yields an empty array.
                        enabledVendors.onEach {
                            add(it)
                        }
                    }
                    putJsonArray("disabled") {
                        disabledVendors.onEach {
                            add(it)
                        }
                    }
                }
            }
        }

        return stringEncoder.encode(consents.toString())
    }
}
