/*
 * Holds one node of a purpose and category tree, read by Gson from the JSON keys named in the
 * annotations, with name and description maps and nested children. The raw type string is private
 * and is read only through getType, which maps it to the enum.
 */
package io.didomi.sdk.purpose

import com.google.gson.annotations.SerializedName

data class PurposeCategory(
    @SerializedName(value = "id")
    val id: String = "",
    @SerializedName(value = "purposeId")
    val purposeId: String = "",
    @SerializedName(value = "icon")
    val icon: String = "",
    @SerializedName(value = "type")
    private val type: String = "",
    @SerializedName(value = "name")
    val name: Map<String, String> = emptyMap(),
    @SerializedName(value = "description")
    val description: Map<String, String> = emptyMap(),
    @SerializedName(value = "children")
    val children: List<PurposeCategory> = ArrayList()
) {
    companion object

    /**
     * Matching is exact and case-sensitive, so any value other than these two strings yields
     * Unknown.
     */
    fun getType(): Type = when (type) {
        "purpose" -> Type.Purpose
        "category" -> Type.Category
        else -> Type.Unknown
    }

    enum class Type {
        Unknown,
        Purpose,
        Category
    }
}
