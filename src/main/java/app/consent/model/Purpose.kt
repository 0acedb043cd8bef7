/*
 * Reads a purpose's id, name and "descriptionLegal" text from a JSONObject, each guarded
 * separately so a missing or unreadable key yields 0 or an empty string. The class is open, so it
 * can be subclassed.
 */
package app.consent.model

import org.json.JSONObject

open class Purpose(purposeObject: JSONObject) {

    val id = try {
        purposeObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name = try {
        purposeObject.getString("name")
    } catch (e: Exception) { "" }

    val description = try {
        purposeObject.getString("descriptionLegal")
    } catch (e: Exception) { "" }

    override fun toString(): String {
        return "Purpose{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
