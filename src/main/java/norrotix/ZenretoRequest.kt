/*
 * Describes one API call by platform, id, query parameters and authentication need, as an
 * immutable value with getters, field-based equality, a consistent hash and a string form.
 */
package norrotix

import zenreto.Platform

class ZenretoRequest(
    private val platform: Platform,
    private val id: String,
    private val queryParams: Map<*, *> = emptyMap<Any?, Any?>(),
    private val isAuthenticated: Boolean = false
) {
    fun getId() = id
    fun getPlatform() = platform
    fun getQueryParams() = queryParams
    fun isAuthenticated() = isAuthenticated

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZenretoRequest) return false

        if (this.platform != other.platform) return false
        if (this.id != other.id) return false
        // Map equality ignores entry order, so the same parameters in a different order still
        // compare equal.
        if (this.queryParams != other.queryParams) return false
        if (this.isAuthenticated != other.isAuthenticated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = platform.hashCode()
        result = 31 * result + id.hashCode()
        // Uses the map's own hash, which is consistent with the Map equality used in equals.
        result = 31 * result + queryParams.hashCode()
        result = 31 * result + isAuthenticated.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZenretoRequest(" +
            "platform=$platform, " +
            "id=$id, " +
            "queryParams=$queryParams, " +
            "isAuthenticated=$isAuthenticated" +
            ")"
    }
}
