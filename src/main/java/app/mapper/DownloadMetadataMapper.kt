package app.mapper

import app.builder.DslFactory
import app.layout5.ItemBuilder
import app.update.DownloadMetadata
import fr.talviren.domain.models.paint.Color
import kotlinx.datetime.Instant
import zenreto.models.DownloadMetadataResponse
import app.persistence.Color2 as PersistedColor
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Builds download metadata either from a server response or from a persisted record; both sides
 * fill the same fields in the same order.
 */
class DownloadMetadataMapper(
    private val modelsFactory: DslFactory,
    private val colorMapper: ColorMapper,
) {

    fun mapRemoteMetadata(remote: DownloadMetadataResponse): DownloadMetadata = modelsFactory.downloadMetadata { fillRemoteMetadata(remote, this) }
        .build(remote.id())

    fun mapPersistedMetadata(persisted: PersistedColor): DownloadMetadata = modelsFactory.downloadMetadata { fillPersistedMetadata(persisted, this) }
        .build(persisted.id())

    private fun fillRemoteMetadata(
        remote: DownloadMetadataResponse,
        builder: ItemBuilder,
    ) {
        builder.title(remote.title())
        builder.subtitle(remote.subtitle())
        builder.description(remote.description())
        builder.imageUrl(remote.imageUrl())
        builder.author(remote.author())
        builder.duration(remote.durationSeconds(), ::durationFromSeconds)
        builder.color(remote.color()) { colorMapper.map(it) }
        // The remote date is a string parsed as an ISO-8601 instant; a malformed value makes the
        // parse throw.
        builder.date(remote.date(), Instant::parse)
        builder.label(remote.label())
    }

    private fun fillPersistedMetadata(
        persisted: PersistedColor,
        builder: ItemBuilder,
    ) {
        builder.title(persisted.title())
        builder.subtitle(persisted.subtitle())
        builder.description(persisted.description())
        builder.imageUrl(persisted.imageUrl())
        builder.author(persisted.author())
        // Persisted values are already typed, so duration and date pass through unchanged.
        builder.duration(persisted.duration(), ::identityDuration)
        builder.color(persisted.color()) { mapRgbaColor(it) }
        builder.date(persisted.date()) { identityInstant(it) }
        builder.label(persisted.label())
    }

    // The persisted color is stored as four integer components.
    private fun mapRgbaColor(it: List<Number>): Color {
        return modelsFactory.color()
            .fromComponents(
                it[0].toInt(),
                it[1].toInt(),
                it[2].toInt(),
                it[3].toInt(),
            )
    }
}

/**
 * Remote durations arrive as whole seconds, e.g. 125 becomes 2 minutes 5 seconds.
 */
private fun durationFromSeconds(i: Int) = i.seconds

private fun identityDuration(l: Duration) = l

private fun identityInstant(it: Instant) = it
