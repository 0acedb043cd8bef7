/*
 * Offers a single favorite toggle as a media-session custom action and sends its clicks to the
 * onClick callback. getActions reads two flags from the playing item's extras. When the item is
 * marked available, it builds either a remove action (the item is already a favorite) or an add
 * action; otherwise it returns no actions. onCustomAction maps the pressed action id back to the
 * new favorite state. The item's extras must be written with addActionFavoriteExtra before
 * getActions runs, or no button appears.
 */
package com.talviren.player.action.plugins.favorite

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.action.PlayerActionData
import com.talviren.player.action.R
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnAndroidAutoSlot3
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnPlayerCollapsed
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnPlayerExpandedFeatures
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnStandardNotification
import com.talviren.player.provider.implementation.action.CustomActionPlugin
import com.talviren.player.provider.implementation.model.PlayableItem

/**
 * Add this plugin to display a "Add to favorite" or "Remove from favorite" button
 *
 * The [ItemFavoriteCallback] receives the [PlayableItem] and the new favorite state, which is the opposite of its current state.
 * The extras of the [PlayableItem] currently playing should be updated with [addActionFavoriteExtra]
 */
class FavoriteCustomActionPlugin(
    private val resources: Resources,
    private val showOnStandardNotification: Boolean = false,
    private val showInPlayerCollapsed: Boolean = false,
    private val showInPlayerExpandedFeatures: Boolean = true,
    private val onClick: (PlayableItem, Boolean) -> Unit
) : CustomActionPlugin() {

    /**
     * The action ids tell onCustomAction which button was pressed, and the two extra keys are the
     * Bundle keys under which the item's favorite flags are stored.
     */
    companion object {
        const val CUSTOM_ACTION_ADD_FAVORITE =
            "com.talviren.player.action.plugins.favorite.CUSTOM_ACTION_ADD_FAVORITE"
        const val CUSTOM_ACTION_REMOVE_FAVORITE =
            "com.talviren.player.action.plugins.favorite.CUSTOM_ACTION_REMOVE_FAVORITE"

        const val PLAYABLE_ITEM_EXTRA_IS_AVAILABLE_KEY =
            "com.talviren.player.action.plugins.favorite.PLAYABLE_ITEM_EXTRA_IS_AVAILABLE_KEY"
        const val PLAYABLE_ITEM_EXTRA_IS_FAVORITE_KEY =
            "com.talviren.player.action.plugins.favorite.PLAYABLE_ITEM_EXTRA_IS_FAVORITE_KEY"
    }

    override fun getActions(
        playableItem: PlayableItem,
        playerActionData: PlayerActionData
    ): List<PlaybackStateCompat.CustomAction> {
        // Null extras and a missing available flag both read as false, so such an item gets an
        // empty list.
        if (playableItem.extras?.isActionFavoriteAvailable == true) {
            // The button offers the opposite of the current state: a favorite item offers removal
            // with the filled icon, and a non-favorite item offers adding with the empty icon.
            val customAction = if (playableItem.extras.isActionFavoriteIsFavorite) {
                PlaybackStateCompat.CustomAction.Builder(
                    CUSTOM_ACTION_REMOVE_FAVORITE,
                    resources.getString(R.string.action_favorite_remove),
                    R.drawable.pv_vd_action_favorite_on
                )
            } else {
                PlaybackStateCompat.CustomAction.Builder(
                    CUSTOM_ACTION_ADD_FAVORITE,
                    resources.getString(R.string.action_favorite_add),
                    R.drawable.pv_vd_action_favorite_off
                )
            }.setExtras(buildExtras()).build()
            return listOf(customAction)
        }
        return emptyList()
    }

    override fun onCustomAction(
        action: String,
        mediaId: String?,
        query: String?,
        bundle: Bundle?,
        playableItem: PlayableItem
    ) {
        // The Boolean passed on is the new favorite state, so adding passes true and removing
        // passes false; any other action id gives null and the callback is skipped.
        when (action) {
            CUSTOM_ACTION_ADD_FAVORITE -> true
            CUSTOM_ACTION_REMOVE_FAVORITE -> false
            else -> null
        }?.also { isAdd ->
            onClick(playableItem, isAdd)
        }
    }

    /**
     * Each action gets a fresh Bundle carrying the constructor's display flags, and the Android
     * Auto slot 3 flag is set every time, whatever those flags say.
     */
    private fun buildExtras() = Bundle().apply {
        putShowActionOnStandardNotification(showOnStandardNotification)
        putShowActionOnPlayerExpandedFeatures(showInPlayerExpandedFeatures)
        putShowActionOnPlayerCollapsed(showInPlayerCollapsed)
        putShowActionOnAndroidAutoSlot3()
    }
}
