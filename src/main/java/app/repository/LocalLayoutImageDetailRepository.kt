/*
 * A flow of Result-wrapped ContentSection values for an image id and caption pair.
 */
package app.repository

import app.builder.ContentSection
import kotlinx.coroutines.flow.Flow

interface LocalLayoutImageDetailRepository {
    fun getLayoutImageDetail(imageId: String, caption: String): Flow<Result<ContentSection>>
}
