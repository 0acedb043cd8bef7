/*
 * A sealed interface with a single variant, Item, which holds the optional style of the station's
 * play button.
 */
package songs

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty

/**
 * The station shown above the songs; [Item.progressProperty] styles its play button (null when no
 * station is known).
 */
sealed interface SongStation {
    data class Item(val progressProperty: DynamicProgressCircleProperty?) : SongStation
}
