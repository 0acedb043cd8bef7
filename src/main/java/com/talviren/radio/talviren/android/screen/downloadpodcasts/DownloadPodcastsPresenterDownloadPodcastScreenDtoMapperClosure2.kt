package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto

internal object DownloadPodcastsPresenterDownloadPodcastScreenDtoMapperClosure2 :
    () -> DownloadPodcastScreenDto.Mapper {
    override fun invoke(): DownloadPodcastScreenDto.Mapper = DownloadPodcastScreenDto.Mapper()
}
