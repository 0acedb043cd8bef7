/*
 * A single suspending lookup per id; the result is nullable, so callers must choose a fallback
 * status.
 */
package com.talviren.domain.expression

import com.talviren.domain.concept.ConceptModel.ExpressionEntity.DownloadStatus

/**
 * Download state of expressions (episodes) on the device.
 */
interface ExpressionDownloadStatusRepository {
    suspend fun getDownloadStatus(id: String): DownloadStatus?
}
