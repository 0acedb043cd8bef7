package com.talviren.domain.player.provider

import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.domain.concept.ConceptModel.Concept

// Find the PlayableItem with mediaId corresponding to the show id
class ShowItemMatcher(
    private val show: Concept
) : (Pair<String, PlayableItem>) -> Boolean {
    override fun invoke(pair: Pair<String, PlayableItem>): Boolean {
        // Matches on the pair's media id key, not on the item.
        return pair.first == show.id
    }
}
