/*
 * Builds DownloadMetadata from either a remote response or a persisted record. Both paths fill the
 * same ItemBuilder fields in the same order and then build with the source's id. Only the
 * conversions differ: remote values arrive raw and are converted here, while most persisted values
 * already have their final types.
 */
package app.mapper

import app.builder.DslFactory
import app.layout5.ItemBuilder
import app.update.DownloadMetadata
import colors.Color
import kotlinx.datetime.Instant
import zenreto.models.DownloadMetadataResponse
import dto.ContentMetadata as PersistedColor
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class DownloadMetadataMapper(
    private val modelsFactory: DslFactory,
    private val colorMapper: ColorMapper,
) {

    /**
     * The id is applied only after the fill step has set all fields.
     */
    fun mapRemoteMetadata(remote: DownloadMetadataResponse): DownloadMetadata = modelsFactory.downloadMetadata { fillRemoteMetadata(remote, this) }
        .build(remote.id)

    fun mapPersistedMetadata(persisted: PersistedColor): DownloadMetadata = modelsFactory.downloadMetadata { fillPersistedMetadata(persisted, this) }
        .build(persisted.id)

    private fun fillRemoteMetadata(
        remote: DownloadMetadataResponse,
        builder: ItemBuilder,
    ) {
        builder.withTitle(remote.title)
        builder.withSubtitle(remote.conceptTitle)
        builder.withImageId(remote.squareImageId)
        builder.withLogoId(remote.stationLogoId)
        builder.withBrand(remote.brand)
        builder.withDurationAccessibility(remote.durationAccessibility)
        // Remote durations are whole seconds, so 125 becomes 2m5s.
        builder.setDuration(remote.duration, ::durationFromSeconds)
        // The station logo's dominant color arrives as text and is parsed by ColorMapper.
        builder.setMargin(remote.stationLogoDominantColor) { colorMapper.parseColor(it) }
        // The release date is an ISO-8601 string; Instant.parse throws if it is malformed.
        builder.setStatus(remote.releaseDate) { Instant.parse(it) }
    }

    private fun fillPersistedMetadata(
        persisted: PersistedColor,
        builder: ItemBuilder,
    ) {
        builder.withTitle(persisted.title)
        builder.withSubtitle(persisted.subtitle)
        builder.withImageId(persisted.visualIdentityId)
        builder.withLogoId(persisted.logoId)
        builder.withBrand(persisted.brand)
        builder.withDurationAccessibility(persisted.durationAccessibility)
        // Persisted durations are already Durations and pass through unchanged.
        builder.setDuration(persisted.duration, ::identityDuration)
        // The padding color uses the stored components instead of ColorMapper.
        builder.setMargin(persisted.logoPadding) { mapRgbaColor(it) }
        builder.setStatus(persisted.date) { identityInstant(it) }
    }

    // The persisted color is stored as four integer components.
    private fun mapRgbaColor(it: List<Number>): Color {
        // The list needs at least four entries; toInt truncates fractions, so 12.7 becomes 12.
        return Color.Rgb(
                it[0].toInt(),
                it[1].toInt(),
                it[2].toInt(),
                it[3].toInt(),
            )
    }
}

/**
 * Top-level helpers used as converters; the identity ones only fit the builder's converter
 * signatures.
 */
private fun durationFromSeconds(seconds: Int) = seconds.seconds

private fun identityDuration(duration: Duration) = duration

private fun identityInstant(it: Instant) = it
