/*
 * Extracts the PlayableItem from a (media id, item) pair and drops the key.
 */
package com.talviren.domain.player.provider

import com.talviren.player.provider.implementation.model.PlayableItem

object PlayableItemSelector : (Pair<String, PlayableItem>) -> PlayableItem {
    override operator fun invoke(pair: Pair<String, PlayableItem>) = pair.second
}
