/*
 * Stores a player style in a PlayableItem's extras as its resource entry name and later turns that
 * name back into an id. The lookup resolves the name against the reading context's own package.
 */
package com.talviren.player.view.autobinder.extension

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.talviren.player.provider.implementation.model.PlayableItem

private const val EXTRA_PLAYER_STYLE_ENTRY_NAME_KEY = "EXTRA_PLAYER_STYLE_ENTRY_NAME_KEY"
private const val DEFINITION_TYPE_RES_STYLE = "style"

/**
 * Writes into the given Bundle, or into a new one if it is null; an id with no entry name leaves
 * the extras unchanged.
 */
internal fun addPlayerStyleResId(extras: Bundle?, playerResources: Resources, playerStyleId: Int):
        Bundle {
    return (extras ?: Bundle()).apply {
        try {
            putString(
                EXTRA_PLAYER_STYLE_ENTRY_NAME_KEY,
                playerResources.getResourceEntryName(playerStyleId)
            )
        } catch (ignoreException: Resources.NotFoundException) {
            // Unknown style resource: the extras are returned without it
        }
    }
}

/**
 * Returns null when the extras, key or string is missing, or when getIdentifier returns 0 because
 * no style of that name exists in the context's package.
 */
internal fun PlayableItem.getPlayerStyleResId(context: Context): Int? {
    return extras?.takeIf {
        it.containsKey(EXTRA_PLAYER_STYLE_ENTRY_NAME_KEY)
    }?.run {
        getString(EXTRA_PLAYER_STYLE_ENTRY_NAME_KEY)
    }?.let {
        context.resources.getIdentifier(
            it,
            DEFINITION_TYPE_RES_STYLE,
            context.packageName
        ).takeIf { identifier -> identifier != 0 }
    }
}

/**
 * Replaces the builder's extras with the given extras plus the style entry name; a fresh Bundle is
 * the default.
 */
fun PlayableItem.Builder.setExtrasWithPlayerStyleResId(
    playerResources: Resources,
    playerStyleId: Int,
    extras: Bundle = Bundle()
): PlayableItem.Builder {
    setExtras(addPlayerStyleResId(extras, playerResources, playerStyleId))
    return this
}
