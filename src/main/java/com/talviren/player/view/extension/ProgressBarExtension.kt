/*
 * Keeps a progress DTO on the ProgressBar as a view tag and reads it back as one of two concrete
 * types. The current position comes from whichever type is stored.
 */
package com.talviren.player.view.extension

import com.talviren.player.view.R
import com.talviren.player.view.binder.model.ProgressAodDto
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.ProgressLiveTimeshiftableDto
import com.talviren.player.view.components.ProgressBar

internal fun ProgressBar.getAodDtoTag() = getTag(R.id.tag_progress_bar_dto) as? ProgressAodDto
internal fun ProgressBar.getLiveTimeshiftableDtoTag() = getTag(R.id.tag_progress_bar_dto) as? ProgressLiveTimeshiftableDto

/**
 * Tries the AOD position first and then the timeshiftable current time. The result is null when no
 * tag is set or when it holds another ProgressDto subtype.
 */
internal fun ProgressBar.getPositionInMillis() =
    getAodDtoTag()?.positionInMillis ?: getLiveTimeshiftableDtoTag()?.currentTimeInMillis

internal fun ProgressBar.setDtoTag(progressDto: ProgressDto) {
    setTag(R.id.tag_progress_bar_dto, progressDto)
}
