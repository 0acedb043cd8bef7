/*
 * Builds a vendor record from a JSONObject, reading an id, a name, a policy URL and five integer
 * id lists. Every read is guarded on its own, so a missing or unreadable key leaves 0, an empty
 * string or an empty list instead of failing construction.
 */
package app.consent.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class AnnotatedVendor(jsonObject: JSONObject){

    @SerializedName("id")
    val id: Int = try {
        jsonObject.getInt("id")
    } catch (e: Exception) { 0 }

    @SerializedName("name")
    val name: String = try {
        jsonObject.getString("name")
    } catch (e: Exception) { "" }

    @SerializedName("policyUrl")
    val policyUrl: String = try {
        jsonObject.getString("policyUrl")
    } catch (e: Exception) { "" }


    /**
     * The five lists are declared above the init block because Kotlin runs initializers and init
     * blocks in declaration order. If they were moved below it, they would still be null when the
     * loops add to them.
     */
    @SerializedName("purposes")
    val purposes: MutableList<Int> = ArrayList()

    @SerializedName("externalpurpose")
    val externalPurposes: MutableList<Int> = ArrayList()

    @SerializedName("specialPurposes")
    val specialPurposes: MutableList<Int> = ArrayList()

    @SerializedName("specialFeatures")
    val specialFeatures: MutableList<Int> = ArrayList()

    @SerializedName("features")
    val features: MutableList<Int> = ArrayList()


    /**
     * Each list is filled in its own try, so one bad key cannot empty the others. A bad element
     * stops only its own loop and keeps the ones before it, for example purposes [4, "x", 7] gives
     * [4].
     */
    init {
        try {
            val array = jsonObject.getJSONArray("purposes")
            for (i in 0 until array.length()) {
                purposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("externalpurpose")
            for (i in 0 until array.length()) {
                externalPurposes.add(array.getInt(i))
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
            val array = jsonObject.getJSONArray("features")
            for (i in 0 until array.length()) {
                features.add(array.getInt(i))
            }
        } catch (_: Exception) {}
    }

    /**
     * Prints only id, name, policyUrl and externalPurposes; the other four lists are left out of
     * the text.
     */
    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", externalpurpose='" + externalPurposes + '\'' +
                '}'
    }
}
