/*
 * Reads a vendor's id, name and policy URL from a JSONObject, each guarded separately. A missing
 * or unreadable key yields 0 or an empty string without failing construction.
 */
package app.consent.model

import org.json.JSONObject

class Vendor(jsonObject: JSONObject) {
    val id: Int = try {
        jsonObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name: String = try {
        jsonObject.getString("name")
    } catch (e: Exception) { "" }

    val policyUrl: String = try {
        jsonObject.getString("policyUrl")
    } catch (e: Exception) { "" }

    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                '}'
    }
}
