/*
 * Serializable card title data holding a size, a style, title and subtitle texts and a mini drop
 * zone, each of them nullable.
 */
package app.zenreto.models

import app.text.model.TextResponse
import dropzone.DropZoneMiniResponse
import kotlinx.serialization.Serializable

@Serializable
data class CardTitlesResponse(
    val size: String?,
    val titleText: TextResponse?,
    val subtitleText: TextResponse?,
    val style: String?,
    val dropZoneMini: DropZoneMiniResponse?
)
