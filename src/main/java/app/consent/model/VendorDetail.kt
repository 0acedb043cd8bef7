/*
 * Builds a fuller vendor record from a JSONObject: an id, a name, a policy URL and six integer id
 * lists. The scalars fall back to 0 or an empty string. Each list is loaded in its own try block,
 * so a missing or malformed key leaves only that list empty or partly filled.
 */
package app.consent.model

import org.json.JSONObject

class VendorDetail(jsonObject: JSONObject) {
    val id: Int = try {
        jsonObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name: String = try {
        jsonObject.getString("name")
    } catch (e: Exception) { "" }

    val policyUrl: String = try {
        jsonObject.getString("policyUrl")
    } catch (e: Exception) { "" }

    /**
     * These lists must stay above the init block, since Kotlin runs initializers and init blocks
     * top to bottom and the loops need the lists already constructed.
     */
    val purposes: MutableList<Int> = ArrayList()
    val features: MutableList<Int> = ArrayList()
    val legIntPurposes: MutableList<Int> = ArrayList()
    val specialPurposes: MutableList<Int> = ArrayList()
    val specialFeatures: MutableList<Int> = ArrayList()
    val externalPurposes: MutableList<Int> = ArrayList()

    /**
     * Each loop stops at the first element getInt cannot read and keeps the earlier ones, for
     * example legIntPurposes [2, "x", 5] gives [2].
     */
    init {
        try {
            val array = jsonObject.getJSONArray("purposes")
            for (i in 0 until array.length()) {
                purposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("features")
            for (i in 0 until array.length()) {
                features.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("legIntPurposes")
            for (i in 0 until array.length()) {
                legIntPurposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("specialPurposes")
            for (i in 0 until array.length()) {
                specialPurposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("specialFeatures")
            for (i in 0 until array.length()) {
                specialFeatures.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("externalpurpose")
            for (i in 0 until array.length()) {
                externalPurposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}
    }

    /**
     * Some labels differ from the field names: purposes print as purposeIds, specialFeatures as
     * featureSpecialIds and features as featureIds. specialPurposes is not printed.
     */
    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", purposeIds=" + purposes +
                ", featureSpecialIds=" + specialFeatures +
                ", legIntPurposeIds=" + legIntPurposes +
                ", featureIds=" + features +
                ", externalpurpose=" + externalPurposes +
                '}'
    }
}
