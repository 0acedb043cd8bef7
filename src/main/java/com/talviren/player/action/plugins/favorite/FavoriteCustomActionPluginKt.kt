/*
 * Writes and reads the two favorite flags on a possibly null extras Bundle. A null receiver gets a
 * new Bundle, which the caller must keep, and both getters give false for a null Bundle or a
 * missing key.
 */
@file:JvmName("FavoriteCustomActionPluginKt")

package com.talviren.player.action.plugins.favorite

import android.os.Bundle

fun Bundle?.addActionFavoriteExtra(isAvailable: Boolean = false, isFavorite: Boolean = false): Bundle =
    (this ?: Bundle()).apply {
        putBoolean(FavoriteCustomActionPlugin.PLAYABLE_ITEM_EXTRA_IS_AVAILABLE_KEY, isAvailable)
        putBoolean(FavoriteCustomActionPlugin.PLAYABLE_ITEM_EXTRA_IS_FAVORITE_KEY, isFavorite)
    }

val Bundle?.isActionFavoriteAvailable: Boolean
    get() = this?.getBoolean(FavoriteCustomActionPlugin.PLAYABLE_ITEM_EXTRA_IS_AVAILABLE_KEY) ?: false

val Bundle?.isActionFavoriteIsFavorite: Boolean
    get() = this?.getBoolean(FavoriteCustomActionPlugin.PLAYABLE_ITEM_EXTRA_IS_FAVORITE_KEY) ?: false
