/*
 * Models listening-history entries read from JSON, where the "actionType" field picks the
 * subclass: "delete" gives Delete and "update" gives Update. Every entry carries an action date
 * and an expression UUID, and updates add a duration and cursor position.
 */
package com.talviren.mapi.model.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("actionType")
public sealed class ListeningHistoryItemResponse {
    public abstract val actionDate: Long
    public abstract val expressionUuid: String

    @Serializable
    @SerialName("delete")
    public data class Delete(
        override val actionDate: Long,
        override val expressionUuid: String,
    ) : ListeningHistoryItemResponse()

    @Serializable
    @SerialName("update")
    public data class Update(
        override val actionDate: Long,
        override val expressionUuid: String,
        val expressionDuration: Long,
        val positionCurseur: Long,
    ) : ListeningHistoryItemResponse()

    /**
     * With no SerialName, its serial name defaults to the class's fully qualified name, and the
     * action type is held as an ordinary string property.
     */
    @Serializable
    public data class Unsupported(
        override val actionDate: Long,
        override val expressionUuid: String,
        val actionType: String,
    ) : ListeningHistoryItemResponse()
}
