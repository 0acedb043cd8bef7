/*
 * Turns domain diffusion records into a parcelable screen model for the Android UI. The nested
 * Mapper reads a DiffusionDto and works out the download state, the show image id and theme, the
 * art URIs, a fallback drawable, a formatted date and a duration, then builds one
 * DiffusionScreenDto from them. The Resources given to the Mapper's constructor are used only for
 * building the URIs. fromDtos applies the same conversion to every element of a list.
 */
package com.talviren.radio.talviren.android.screen.diffusion.data.dto

import android.content.res.Resources
import android.os.Parcelable
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.ImageUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiffusionScreenDto @JvmOverloads constructor(
    override val diffusionId: String,
    override val refStation: RefStation? = null,
    val title: String? = null,
    val date: String? = null,
    val description: String? = null,
    val url: String? = null,
    val showId: String? = null,
    val showTitle: String? = null,
    val showCategory: String? = null,
    val showArtId: String? = null,
    val showArtUri: String? = null,
    val diffusionMainArtUri: String? = null,
    val showArtFallbackResId: Int = R.drawable.img_fallback_show_all_64,
    val isFavouriteShow: Boolean = false,
    val diffusionDuration: Long? = null,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0,
    override val downloadTotalBytes: Long = 0,
    override val diffusionHistoryDto: DiffusionHistoryDto? = null
) : Parcelable, IDiffusionScreenDto {

    class Mapper(val resources: Resources) {
        fun fromDto(dto: DiffusionDto): DiffusionScreenDto {
            // A missing download record, or any status other than these three, maps to READY.
            val downloadStatus = when (dto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }

            val showArtId = ImageIdUtils.extractSquareBannerImageId(dto.showVisuals)
            // Only the first theme is used, so the title is null when the themes are null or
            // empty. The same value becomes showCategory and also picks the art URI and the
            // fallback drawable.
            val showThemeTitle = dto.showThemes?.firstOrNull()?.name

            val showArtUri = ImageUtils.buildArtUri(resources, showArtId, dto.refStation, showThemeTitle)
            val diffusionMainArtUri = ImageUtils.buildDiffusionMainArtUri(resources, dto.diffusionMainArtId, dto.refStation)
            val fallbackId = ImageUtils.buildSmallArtFallbackResId(dto.refStation, showThemeTitle)

            // The player state always starts as NOT_PLAYING. A missing manifestation or duration
            // gives 0 rather than the constructor's null default, and a missing download record
            // gives 0 for both byte counts.
            return DiffusionScreenDto(
                diffusionId = dto.id,
                refStation = dto.refStation,
                title = dto.title,
                date = FormatDateUtils.getDate(dto.startTime),
                description = dto.standFirst,
                url = dto.path,
                showId = dto.showId,
                showTitle = dto.showTitle,
                showCategory = showThemeTitle,
                showArtId = showArtId,
                showArtUri = showArtUri,
                diffusionMainArtUri = diffusionMainArtUri,
                showArtFallbackResId = fallbackId,
                isFavouriteShow = dto.isFavouriteShow,
                diffusionDuration = dto.manifestationDto?.duration?.toLong() ?: 0L,
                playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = dto.downloadPodcastDto?.downloadedBytes ?: 0,
                downloadTotalBytes = dto.downloadPodcastDto?.totalBytes ?: 0,
                diffusionHistoryDto = dto.historyDto
            )
        }

        fun fromDtos(dtos: List<DiffusionDto>): List<DiffusionScreenDto> {
            // The output keeps the input order, with one entry for each input, so an empty list
            // gives an empty list.
            return dtos.map(::fromDto)
        }
    }
}
