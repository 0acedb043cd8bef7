/*
 * Lets code take the mapper as a plain function value. Each call returns a new
 * DownloadPodcastScreenDto.Mapper.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto

/**
 * A singleton factory, so each invoke builds a new Mapper rather than sharing one.
 */
internal object DownloadPodcastScreenDtoMapperProvider :
    () -> DownloadPodcastScreenDto.Mapper {
    override fun invoke(): DownloadPodcastScreenDto.Mapper = DownloadPodcastScreenDto.Mapper()
}
