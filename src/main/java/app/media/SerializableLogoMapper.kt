/*
 * Rebuilds a player Logo from stored data. The optional background goes through
 * SerializablePaintMapper when present and otherwise stays null.
 */
package app.media

import app.media.model.SerializableLogo
import app.player.Logo

class SerializableLogoMapper(
    private val serializablePaintMapper: SerializablePaintMapper,
) {
    fun map(serializableLogo: SerializableLogo): Logo =
        Logo(
            url = serializableLogo.url,
            background = serializableLogo.background?.let(serializablePaintMapper::map),
        )
}
