/*
 * One show of a category for display and click tracking, with a nested Mapper that builds a list
 * of them from show highlights. The mapper copies the show and station fields, numbers the shows
 * by their order in the list, and gives every show the same zone and component type.
 */
package dto

import android.content.res.Resources
import ld.Highlight

/**
 * One show of a category, as its row shows it and its click is tracked: the show's title, image
 * and summary, its station's logo, and where it stands in the category ([level], [zone]).
 */
data class CategoryShowsDto(
    val id: String,
    val title: String,
    val stationId: String,
    val radioImage: String?,
    val productionImage: String?,
    val releaseTitle: String?,
    val description: String?,
    val level: Int,
    val zone: String,
    val component: Component,
) {
    /** The kind of cell the show is put forward in. */
    data class Component(val type: String)

    /**
     * Its constructor takes Resources, but map builds each row from the highlight alone.
     */
    class Mapper(private val resources: Resources) {

        /** Each show keeps its position in the category, from 1. */
        fun map(highlights: List<Highlight.ShowHighlight>): List<CategoryShowsDto> =
            highlights.mapIndexed { index, highlight ->
                val show = highlight.show
                // Given three highlights, the rows get levels 1, 2 and 3. radioImage is the
                // station's square image and productionImage is the show's own image.
                CategoryShowsDto(
                    id = show.id,
                    title = show.title,
                    stationId = show.station.id,
                    radioImage = show.station.squareImageUrl,
                    productionImage = show.imageUrl,
                    releaseTitle = show.tagLine,
                    description = show.summary,
                    level = index + 1,
                    zone = ZONE,
                    component = Component(COMPONENT_TYPE),
                )
            }

        /**
         * Every mapped row gets the fixed zone "categorie" and component type "show", so only
         * level tells the rows apart in tracking.
         */
        private companion object {
            const val ZONE = "categorie"
            const val COMPONENT_TYPE = "show"
        }
    }
}
