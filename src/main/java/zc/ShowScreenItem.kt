/*
 * A closed set of row types. The two singleton rows carry no data, so every use of one is equal to
 * every other.
 */
package zc

import diffusion.DiffusionEntity
import xe.Show

/** One row of a show's screen: a diffusion, a series or show reference, the search row, or a separator. */
sealed class ShowScreenItem {
    data class DiffusionItem(val diffusion: DiffusionEntity) : ShowScreenItem()

    data class SerieItem(val show: Show) : ShowScreenItem()

    data class ShowItem(val show: Show) : ShowScreenItem()

    data object SearchItem : ShowScreenItem()

    data object SeparatorItem : ShowScreenItem()
}
