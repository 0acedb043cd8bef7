/*
 * Keeps an in-memory copy of the Favorite, Bookmark and Follow id lists and sends Queue operations
 * to the player queue repository. synchronize replaces the copy with a server fetch and emits the
 * per-type difference. add and remove send a request first, and they change the copy and emit an
 * event only when send returns true. observeEvents merges these events with those of the injected
 * updates repository.
 */
package app.content

import app.builder.ActionKind
import app.builder.ContentListType
import app.repository.ContentListRepository
import app.mapper.LayoutRequestMapper
import app.mapper.ActionStateMapper
import app.notifications.NotificationEvent
import app.notifications.NotificationPreferences
import domain.PlayerQueueRepository
import app.repository.ContentListModifierRepository
import app.repository.ContentListUpdatesRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import zenreto.Platform
import zenreto.ZenretoService
import zenreto.models.UserPlaylistResponse

class LibrarySyncRepository(
    private val scope: CoroutineScope,
    private val api: ZenretoService,
    private val requestMapper: LayoutRequestMapper,
    private val playlistMapper: ActionStateMapper,
    private val queueRepository: PlayerQueueRepository,
    private val queueUpdatesRepository:  ContentListUpdatesRepository,
    private val notificationsHandler: NotificationPreferences,
) : ContentListRepository, ContentListModifierRepository, ContentListUpdatesRepository {

    /**
     * Cached ids for each non-Queue type; a missing key reads as an empty list.
     */
    private val itemsByType = mutableMapOf<ContentListType, List<String>>()
    /**
     * There is no replay or buffer, so events emitted while nothing is collecting are lost.
     */
    private val eventFlow = MutableSharedFlow<StateUpdate.ListMembershipChange>()

    override suspend fun synchronize() {
        val newMap = playlistMapper.toActionStates(fetchPlaylists())
        // The snapshot is copied with toMap before clearing, so the diff below still sees the
        // previous lists.
        val oldMap = itemsByType.toMap()
        itemsByType.clear()
        itemsByType.putAll(newMap)

        // Each type is diffed, and a type missing from either map counts as empty. For example, a
        // new Favorite list [a, b] with no old entry emits Added a and then Added b.
        ContentListType.entries.forEach { type ->
            LibraryChangeEmitter.emitChanges(eventFlow, oldMap[type] ?: emptyList(), newMap[type] ?: emptyList(), type)
        }
    }

    /**
     * Clears the cache without emitting anything, so the next synchronize diffs against empty
     * lists and reports every id as Added.
     */
    override suspend fun modify() {
        itemsByType.clear()
    }

    override suspend fun add(type: ContentListType, id: String, context: Map<String, String>) {
        when (type) {
            ContentListType.Queue -> queueRepository.enqueue(id)
            ContentListType.Favorite, ContentListType.Bookmark, ContentListType.Follow -> addItem(type, id, context)
        }
    }

    override suspend fun remove(type: ContentListType, id: String, context: Map<String, String>) {
        when (type) {
            ContentListType.Queue -> queueRepository.remove(id)
            ContentListType.Favorite, ContentListType.Bookmark, ContentListType.Follow -> removeItem(type, id, context)
        }
    }

    override fun getContentList(type: ContentListType): List<String> {
        return when (type) {
            ContentListType.Queue -> queueRepository.getQueue()
            ContentListType.Favorite, ContentListType.Bookmark, ContentListType.Follow -> itemsByType[type] ?: emptyList()
        }
    }

    override fun observeEvents(): Flow<StateUpdate.ListMembershipChange> {
        return merge(eventFlow, queueUpdatesRepository.observeEvents())
    }

    private suspend fun addItem(type: ContentListType, id: String, context: Map<String, String>) {
        val currentList = itemsByType[type] ?: emptyList()
        // An id that is already cached returns without contacting the server.
        if (currentList.contains(id)) return

        // A false result from the server leaves the cache unchanged and emits nothing.
        if (sendUpdate(context, ActionKind.Add)) {
            val newList = currentList + id
            itemsByType[type] = newList
            if (type == ContentListType.Follow) {
                // The notification event carries the whole updated Follow list, not only the new
                // id.
                notificationsHandler.saveEvent(NotificationEvent.FavoritePodcast(newList))
            }
            emitEvent(StateUpdate.ListMembershipChange.Added(id, type))
        }
    }

    private suspend fun removeItem(type: ContentListType, id: String, context: Map<String, String>) {
        // If no list is cached for the type, no request is sent. An id that is not in the list is
        // still sent and reported as Removed.
        val currentList = itemsByType[type] ?: return

        if (sendUpdate(context, ActionKind.Remove)) {
            val newList = currentList - id
            itemsByType[type] = newList
            if (type == ContentListType.Follow) {
                notificationsHandler.deleteEvent(NotificationEvent.FavoritePodcast(newList))
            }
            emitEvent(StateUpdate.ListMembershipChange.Removed(id, type))
        }
    }

    /**
     * The request is built only from the context and the action kind; the id is not passed.
     */
    private suspend fun sendUpdate(context: Map<String, String>, actionKind: ActionKind): Boolean {
        val updateRequest = requestMapper.toLibraryRequest(Platform.Mobile, context, actionKind)
        return api.send(updateRequest)
    }

    private suspend fun fetchPlaylists(): UserPlaylistResponse {
        val request = requestMapper.toDefaultLibraryRequest(Platform.Mobile)
        return api.fetch(request)
    }

    private fun emitEvent(event: StateUpdate.ListMembershipChange) {
        // Emission runs in a new coroutine on scope, so callers return without waiting for
        // collectors.
        scope.launch { eventFlow.emit(event) }
    }
}
