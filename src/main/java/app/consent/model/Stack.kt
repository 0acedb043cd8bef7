/*
 * Builds a stack from a JSONObject: a public name, a private id and description, and three integer
 * id lists filled in the init block. Every read is guarded on its own, so absent or unreadable
 * keys leave defaults rather than throwing.
 */
package app.consent.model

import org.json.JSONObject

class Stack(jsonObject: JSONObject) {
    /**
     * The id and description are private, so outside code can reach them only through toString.
     */
    private val id: Int = try {
        jsonObject.getInt("id")
    } catch (e: Exception) { 0 }

    val name: String = try {
        jsonObject.getString("name")
    } catch (e: Exception) { "" }

    private val description: String = try {
        jsonObject.getString("description")
    } catch (e: Exception) { "" }

    val purposes: MutableList<Int> = ArrayList()
    val externalPurposes: MutableList<Int> = ArrayList()
    val specialFeatures: MutableList<Int> = ArrayList()

    init {
        try {
            val array = jsonObject.getJSONArray("purposes")
            for (i in 0 until array.length()) {
                purposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            // This key is "externalPurposes", unlike the "externalpurpose" key the vendor classes
            // read. An object without it leaves the list empty.
            val array = jsonObject.getJSONArray("externalPurposes")
            for (i in 0 until array.length()) {
                externalPurposes.add(array.getInt(i))
            }
        } catch (_: Exception) {}

        try {
            val array = jsonObject.getJSONArray("specialFeatures")
            for (i in 0 until array.length()) {
                specialFeatures.add(array.getInt(i))
            }
        } catch (_: Exception) {}
    }

    override fun toString(): String {
        return "Stacks{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
