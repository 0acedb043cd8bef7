/*
 * Holds one feature read from a JSONObject: its id, its name, and the text under
 * "descriptionLegal" as description. Each falls back to 0 or an empty string when its key is
 * missing or unreadable.
 */
package app.consent.model

import org.json.JSONObject

class Feature(jsonObject: JSONObject) {
    val id: Int = try {
        jsonObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name: String = try {
        jsonObject.getString("name")
    } catch (e: Exception) { "" }

    val description: String = try {
        jsonObject.getString("descriptionLegal")
    } catch (e: Exception) { "" }

    override fun toString(): String {
        return "Feature{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
