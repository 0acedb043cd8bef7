package com.talviren.player.provider.implementation

import android.content.res.Resources
import com.talviren.player.provider.MediaProvider
import com.talviren.player.provider.browser.MediaBrowserItemProvider
import com.talviren.player.provider.implementation.action.StandardMediaCustomActionProvider
import com.talviren.player.provider.implementation.browser.StandardMediaBrowserItemProvider
import com.talviren.player.provider.implementation.queue.StandardMediaQueueProvider
import com.talviren.player.provider.implementation.repository.ItemsRepository
import com.talviren.player.provider.implementation.repository.RecentsRepository
import com.talviren.player.provider.implementation.repository.StandardItemsRepository
import com.talviren.player.provider.queue.MediaQueueProvider

/**
 * A generic Implementation of a MediaProvider.
 *
 * The StandardMediaProvider is composed of a [StandardItemsRepository] that will handle the
 * queued items. This repository will store all the items of the current queue and will provide
 * them when needed.
 */
abstract class StandardMediaProvider : MediaProvider {

    /**
     * Takes every collaborator directly, so each can be swapped. Whatever item store the action
     * provider uses is not tied to itemsRepository here.
     */
    protected constructor(
        itemsRepository: ItemsRepository,
        newBrowserItemProvider: MediaBrowserItemProvider,
        customActionProvider: StandardMediaCustomActionProvider,
        queueProvider: MediaQueueProvider,
    ) : super(
        itemsRepository,
        newBrowserItemProvider,
        customActionProvider,
        queueProvider
    )

    /**
     * One itemsRepository instance goes to the base, the browser provider and the action provider,
     * so all three read the same queued items. Each call without an argument creates a new
     * StandardItemsRepository.
     */
    protected constructor(
        resources: Resources,
        itemsRepository: ItemsRepository = StandardItemsRepository(),
        repository: RecentsRepository? = null
    ) : this(
        itemsRepository = itemsRepository,
        newBrowserItemProvider = StandardMediaBrowserItemProvider(resources, itemsRepository, repository),
        customActionProvider = StandardMediaCustomActionProvider(itemsRepository),
        queueProvider = StandardMediaQueueProvider(resources)
    )
}
