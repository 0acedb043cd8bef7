package com.talviren.domain.player.provider

import com.talviren.player.action.plugins.favorite.isActionFavoriteIsFavorite
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.domain.concept.ConceptModel.Concept

// Keeps the items whose favorite state differs from the show's
class FavoriteStateMismatchFilter(private val show: Concept) : (PlayableItem) -> Boolean {
    override fun invoke(item: PlayableItem): Boolean {
        // True only when the item's favorite flag disagrees with show.isFavorite.
        return item.extras.isActionFavoriteIsFavorite != show.isFavorite
    }
}
