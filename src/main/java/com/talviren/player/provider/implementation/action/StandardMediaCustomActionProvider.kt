package com.talviren.player.provider.implementation.action

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.action.PlayerActionData
import com.talviren.player.provider.action.MediaCustomActionProvider
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.implementation.repository.ItemsRepository
import com.talviren.player.utils.itemUuid

/**
 * A Provider in charge to provide the custom action related to registered plugins.
 *
 * A plugin can be registered using the [addPlugin] method.
 */
class StandardMediaCustomActionProvider(private val itemsRepository: ItemsRepository) :
    MediaCustomActionProvider() {

    /**
     * Plugins are queried in registration order, so their actions are listed and their callbacks
     * run in that order.
     */
    private val plugins: ArrayList<CustomActionPlugin> = arrayListOf()

    fun addPlugin(plugin: CustomActionPlugin) {
        plugins.add(plugin)
    }

    /**
     * Return the appropriate list of [PlaybackStateCompat.CustomAction] that must be added into the state of
     * the Media Session.
     * @param data the player action data of the concerned media.
     * @return the list of corresponding custom actions.
     */
    override fun getCustomActions(data: PlayerActionData): List<PlaybackStateCompat.CustomAction> {
        // A description whose uuid is not in the repository gets no custom actions at all.
        val item: ProviderItem = itemsRepository.get(data.mediaDescription.itemUuid) ?: return emptyList()
        return mutableListOf<PlaybackStateCompat.CustomAction>().also { customActions ->
            plugins.forEach { plugin ->
                plugin.getActions(item.playableItem, data).forEach { customAction ->
                    customAction.let {
                        val extras = it.extras ?: Bundle()
                        // Writes the item uuid into the action extras under the shared key.
                        // onCustomAction reads that key to find the item again.
                        extras.putString(
                            CUSTOM_ACTION_EXTRA_ITEM_UUID_ID,
                            item.playableItem.uuid
                        )
                        if (it.extras != null) it else PlaybackStateCompat.CustomAction.Builder(it.action, it.name, it.icon)
                            .setExtras(extras)
                            .build()
                    }.also {
                        customActions.add(it)
                    }
                }
            }
        }
    }

    /**
     * Executes the given Custom Action from the user.
     *
     * Whenever, this method is invoked, all the bundle extras from the [PlaybackStateCompat.CustomAction]
     * instance must be sent back to this callback.
     *
     * @param action The custom action identifier.
     * @param mediaId The id of the media item concerned by this custom action.
     * @param label The label of the action.
     * @param extras The configured extras in the [PlaybackStateCompat.CustomAction].
     */
    override fun onCustomAction(
        action: String,
        mediaId: String?,
        label: String?,
        extras: Bundle?
    ) {
        // Extras without the uuid key are dropped quietly, and no plugin is called.
        val args = extras ?: return
        if (!args.containsKey(CUSTOM_ACTION_EXTRA_ITEM_UUID_ID)) {
            return
        }
        // If the uuid no longer resolves in the repository, nothing runs.
        val item = itemsRepository.get(args.getString(CUSTOM_ACTION_EXTRA_ITEM_UUID_ID)) ?: return
        // Every plugin receives every action, including ones it did not create.
        plugins.forEach { it.onCustomAction(action, mediaId, label, extras, item.playableItem) }
    }

    companion object {
        /**
         * This key must stay the same on both the write and the read side.
         */
        private const val CUSTOM_ACTION_EXTRA_ITEM_UUID_ID = "standard.playback.custom.action.extra.item.uuid"
    }
}
