/*
 * A show model and a mapper that builds it from three sources: fields the caller has for a show
 * not stored yet, a database row, and a cruiser response. Null ids and titles become empty
 * strings. Fields a source lacks stay null or false. The nullable status extensions test a status
 * without unwrapping it first.
 */
package xe

import com.talviren.android.cruiserapi.publicapi.model.Show as CruiserShow
import com.talviren.data.echoes.show.model.ConceptDto
import com.talviren.domain.station.Station
import javax.inject.Inject

/**
 * The older app's show as the domain use cases read it: a row of the shows table with its station.
 * alternativeTitle, publishDate, podcast and status have no column in the table; they stay null
 * for a stored show.
 */
data class Show(
    val id: String,
    val title: String,
    val kind: String?,
    val theme: String?,
    val url: String?,
    val summary: String?,
    val imageUrl: String?,
    val artUri: String?,
    val referencedShowId: String?,
    val station: Station,
    val isFavorite: Boolean,
    val updatedAt: Long?,
    val isNotificationEnabled: Boolean,
    val alternativeTitle: String? = null,
    val publishDate: Long? = null,
    val podcast: String? = null,
    val status: Status? = null,
    val shareUrl: String? = null,
    val externalUrl: String? = null,
    val tagLine: String? = null,
    val hasFavouritesPartners: Boolean = false,
) {
    /**
     * A null status, which is the default, matches none of these, and the is-status properties
     * below return false for it.
     */
    enum class Status { Hidden, Deactivated, Unavailable, Excluded }

    /**
     * Has no dependencies; the Inject constructor only lets the graph provide it. create turns a
     * null id or title into "", so a missing id gives an empty id instead of failing. The row
     * mapping always sets imageUrl to null, and a row with no favourite state is not a favourite
     * and has no update time. The cruiser mapping uses standfirst as the summary and mainImage as
     * artUri, and it turns notifications off.
     */
    class Mapper @Inject constructor() {
        /** A show not stored yet, built from what the caller knows of it. */
        fun create(
            id: String?,
            title: String?,
            imageUrl: String?,
            referencedShowId: String?,
            artUri: String?,
            alternativeTitle: String?,
            summary: String?,
            url: String?,
            theme: String?,
            kind: String?,
            station: Station,
            isFavorite: Boolean,
            updatedAt: Long?,
            isNotificationEnabled: Boolean,
        ) = Show(
            id = id.orEmpty(),
            title = title.orEmpty(),
            kind = kind,
            theme = theme,
            url = url,
            summary = summary,
            imageUrl = imageUrl,
            artUri = artUri,
            referencedShowId = referencedShowId,
            station = station,
            isFavorite = isFavorite,
            updatedAt = updatedAt,
            isNotificationEnabled = isNotificationEnabled,
            alternativeTitle = alternativeTitle,
        )

        /** A stored show with its station; a row never marked favourite is not a favourite. */
        fun map(row: ConceptDto, station: Station) = Show(
            id = row.id,
            title = row.title,
            kind = row.kind,
            theme = row.theme,
            url = row.url,
            summary = row.summary,
            imageUrl = null,
            artUri = row.artId,
            referencedShowId = row.relationshipId,
            station = station,
            isFavorite = row.favoriteState?.isFavorite == true,
            updatedAt = row.favoriteState?.updateTime,
            isNotificationEnabled = row.isNewReleaseNotificationEnabled,
        )

        /** A show as the cruiser sends it, with its station; the cruiser knows nothing of favourites. */
        fun map(show: CruiserShow, station: Station) = Show(
            id = show.id,
            title = show.title.orEmpty(),
            kind = show.kind,
            theme = null,
            url = null,
            summary = show.standfirst,
            imageUrl = null,
            artUri = show.mainImage,
            referencedShowId = null,
            station = station,
            isFavorite = false,
            updatedAt = null,
            isNotificationEnabled = false,
        )
    }
}

/**
 * Each property accepts a null receiver, so status.isHidden compiles without a null check and
 * gives false for null.
 */
val Show.Status?.isHidden: Boolean get() = this == Show.Status.Hidden
val Show.Status?.isDeactivated: Boolean get() = this == Show.Status.Deactivated
val Show.Status?.isUnavailable: Boolean get() = this == Show.Status.Unavailable
val Show.Status?.isExcluded: Boolean get() = this == Show.Status.Excluded

/** No kind, or a blank one. */
fun String?.isBlankKind(): Boolean = isNullOrBlank()
