/*
 * Converts stored strings to and from the BrandType and ConsumeType enums, and a list of strings
 * to and from JSON text through Gson.
 */
package com.talviren.data.access.local.database

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.userprofile.model.ConsumeType

internal object DatabaseConverters {
    private val gson = Gson()

    @JvmStatic
    fun toBrandType(value: String?): BrandType? {
        // valueOf needs the exact constant name that the matching from-function writes and throws
        // IllegalArgumentException on any other text, while null stays null.
        return value?.let { BrandType.valueOf(value) }
    }

    @JvmStatic
    fun toConsumeType(value: String?): ConsumeType? {
        return value?.let { ConsumeType.valueOf(value) }
    }

    @JvmStatic
    fun fromBrandType(type: BrandType?): String? {
        return type?.let { type.name }
    }

    @JvmStatic
    fun fromConsumeType(type: ConsumeType?): String? {
        return type?.let { type.name }
    }

    fun fromString(value: String?): List<String>? {
        // The TypeToken keeps the ArrayList<String> element type, which Gson needs to build a
        // typed list.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toJson(list: List<String>?): String = gson.toJson(list)
}
