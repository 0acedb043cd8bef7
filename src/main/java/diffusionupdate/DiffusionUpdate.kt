/*
 * Sealed changes keyed by diffusion id, each carrying one field. A list consumer matches on the
 * subtype and updates only that field on the item whose id is equal, leaving the rest of the item
 * as it was.
 */
package diffusionupdate

/**
 * A change to the diffusion [id] that the lists showing it apply (UpdateDiffusionUseCase): its
 * expression's progress, its date, whether it is playing, or the file it was downloaded to (null
 * once the download is gone).
 */
sealed interface DiffusionUpdate {
    val id: String

    /**
     * Carries the expression's id, with its URL and title, either of which may be null.
     */
    data class ExpressionUpdate(
        override val id: String,
        val expressionId: String,
        val expressionUrl: String?,
        val expressionTitle: String?,
    ) : DiffusionUpdate

    data class DateUpdate(override val id: String, val value: Long?) : DiffusionUpdate

    data class PlayerStateUpdate(override val id: String, val value: Boolean) : DiffusionUpdate

    data class FilePathUpdate(override val id: String, val value: String?) : DiffusionUpdate
}
