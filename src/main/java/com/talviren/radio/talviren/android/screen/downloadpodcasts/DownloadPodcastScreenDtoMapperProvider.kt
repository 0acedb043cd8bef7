/*
 * A function object that returns a new DownloadPodcastScreenDto.Mapper on every call, so two
 * callers never share a mapper instance.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto

internal object DownloadPodcastScreenDtoMapperProvider :
    () -> DownloadPodcastScreenDto.Mapper {
    override fun invoke(): DownloadPodcastScreenDto.Mapper = DownloadPodcastScreenDto.Mapper()
}
