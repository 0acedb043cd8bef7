/*
 * Reads a purpose that also carries a layout string from a JSONObject. Id, name,
 * "descriptionLegal" and layout are each read on their own, so one missing key yields 0 or an
 * empty string without affecting the others.
 */
package app.consent.model

import org.json.JSONObject

open class LayoutPurpose(purposeObject: JSONObject) {

    val id = try {
        purposeObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name = try {
        purposeObject.getString("name")
    } catch (e: Exception) { "" }

    val description = try {
        purposeObject.getString("descriptionLegal")
    } catch (e: Exception) { "" }

    val layout = try {
        purposeObject.getString("layout")
    } catch (e: Exception) { "" }

    override fun toString(): String {
        return "Purpose{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", layout='" + layout + '\'' +
                '}'
    }
}
