/*
 * Holds three warning flags, a BulkDownloadState, a list of content ids and an optional card id,
 * together with analytics, accessibility and local data, as a BaseAction.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.BulkDownloadState
import unnamed.LocalData

/**
 * Tag defaults to null but comes before required parameters, so omitting it needs named arguments
 * for the rest.
 */
data class Download(
    val warnUserOnCellularNetwork: Boolean,
    val warnUserOnMassDeletion: Boolean,
    val warnUserOnMissingEpisodes: Boolean,
    val bulkDownloadState: BulkDownloadState,
    val contentIds: List<String>,
    val associatedCardId: String?,
    override val analytics: Analytics?,
    override val tag: String? = null,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
) : BaseAction
