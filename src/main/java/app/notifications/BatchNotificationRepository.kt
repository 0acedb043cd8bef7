/*
 * Stores notification preferences as attributes of the Batch user profile and reads them back.
 * Every write opens a fresh profile editor, lets NotificationEventWriter apply attribute or array
 * changes to it, and then saves it. Reads turn Batch's callback-based fetches into suspending
 * calls that the listener classes resume. The selection opt-in first reads the stored attributes
 * to decide whether the first-grant marker still has to be written. Writer and readers share the
 * key constants in the companion object.
 */
package app.notifications

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchAttributesFetchListener
import com.batch.android.BatchProfileAttributeEditor
import com.batch.android.BatchTagCollectionsFetchListener
import com.batch.android.BatchUserAttribute
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class BatchNotificationRepository(
    private val context: Context
) : NotificationPreferences {

    /**
     * Only the podcast id array is removed; the selection and new-episode opt-in attributes and
     * the grant marker are left as they are.
     */
    override fun clear() = editAndSave(::clearShowIds)

    override suspend fun updateSelectionOptIn(enabled: Boolean) {
        // The marker counts as granted when its key exists at all, whatever its stored value, so a
        // stored false still reads as granted.
        val hasBeenGranted = BooleanAttributeReader.hasBeenGranted(fetchAttributes(BatchUserAttribute::getBooleanValue))

        editAndSave { editor ->
            applyOptInState(enabled, hasBeenGranted, editor)
        }
    }

    /**
     * Exposes the profile key that the selection opt-in is written under.
     */
    override fun getSelectionOptInKey(): String = IS_SELECTION_OPT_IN_KEY

    override fun saveEvent(event: NotificationEvent) {
        editAndSave { editor ->
            applyEvent(event, editor)
        }
    }

    override fun deleteEvent(event: NotificationEvent) {
        editAndSave { editor ->
            applyRemovalEvent(event, editor)
        }
    }

    /**
     * The two fetches run one after the other, attributes first. Keys missing from the results
     * fall back to false and to an empty set.
     */
    override suspend fun fetchNotificationData() = coroutineScope {
        val attributes = fetchAttributes(BatchUserAttribute::getBooleanValue)
        val collections = fetchTagCollections()

        NotificationData(
            isNewEpisodeNotificationEnabled = attributes[IS_NEW_EPISODE_OPT_IN] ?: false,
            isSelectionNotificationEnabled = attributes[IS_SELECTION_OPT_IN_KEY] ?: false,
            podcastsToNotify = collections[PODCASTS_TO_NOTIFY] ?: emptySet<String?>()
        )
    }

    /**
     * Each call uses its own editor, and save runs only after the block has applied every change.
     * A caller's edits are therefore saved together, and nothing is saved if the block throws.
     */
    private fun editAndSave(block: (BatchProfileAttributeEditor) -> Unit) {
        val editor = Batch.Profile.editor()
        block(editor)
        editor.save()
    }

    private fun applyEvent(
        event: NotificationEvent,
        editor: BatchProfileAttributeEditor,
    ) = NotificationEventWriter.saveEvent(editor, event)

    private fun applyRemovalEvent(
        event: NotificationEvent, editor: BatchProfileAttributeEditor
    ) = NotificationEventWriter.removeEvent(editor, event)

    private fun applyOptInState(
        enabled: Boolean,
        hasBeenGranted: Boolean,
        editor: BatchProfileAttributeEditor
    ) {
        // Enabling when the marker is absent writes the marker, selection true and new episodes
        // false. Enabling again after that writes nothing. Disabling writes both opt-ins false and
        // leaves the marker alone.
        if (enabled) {
            if (!hasBeenGranted) {
                NotificationEventWriter.setAttribute(editor, DEV_HAS_BEEN_GRANTED, true)
                applyEvent(NotificationEvent.Selection(true), editor)
                applyEvent(NotificationEvent.NewEpisodes(false), editor)
            }
        } else {
            applyEvent(NotificationEvent.Selection(false), editor)
            applyEvent(NotificationEvent.NewEpisodes(false), editor)
        }
    }

    private fun clearShowIds(editor: BatchProfileAttributeEditor) {
        editor.removeAttribute(PODCASTS_TO_NOTIFY)
    }

    /**
     * Waits 500 ms before starting the fetch. It then suspends until the listener resumes with the
     * transformed map or with an IllegalStateException when Batch reports an error.
     */
    private suspend fun <T> fetchAttributes(
        transform: (BatchUserAttribute) -> T
    ) = delay(500).let {
        suspendCancellableCoroutine<Map<String, T>> { continuation ->
            Batch.User.fetchAttributes(context, AttributesFetchListener(continuation, transform))
        }
    }

    private suspend fun fetchTagCollections() = suspendCancellableCoroutine<Map<String, Set<String?>>> { continuation ->
        Batch.User.fetchTagCollections(context, TagCollectionsFetchListener(continuation))
    }

    private object BooleanAttributeReader {

        /**
         * A presence check only: {dev__has_been_granted: false} returns true.
         */
        fun hasBeenGranted(map: Map<String, Boolean>) = map[DEV_HAS_BEEN_GRANTED] != null
    }

    // Writes each notification event to the matching Batch profile attribute or array.
    private object NotificationEventWriter {

        /**
         * FavoritePodcast ids go through toString, so an element 42 is added to the array as "42".
         */
        fun saveEvent(editor: BatchProfileAttributeEditor, event: NotificationEvent) {
            when (event) {
                is NotificationEvent.PodcastToNotify -> editor.addToArray(PODCASTS_TO_NOTIFY, event.id)
                is NotificationEvent.Selection -> editor.setAttribute(IS_SELECTION_OPT_IN_KEY, event.isSubscribed)
                is NotificationEvent.NewEpisodes -> editor.setAttribute(IS_NEW_EPISODE_OPT_IN, event.isSubscribed)
                is NotificationEvent.FavoritePodcast ->
                    event.ids.forEach { editor.addToArray(PODCASTS_TO_NOTIFY, it.toString()) }
            }
        }

        /**
         * Selection and NewEpisodes remove the whole attribute, so the isSubscribed value of the
         * event plays no part here.
         */
        fun removeEvent(editor: BatchProfileAttributeEditor, event: NotificationEvent) {
            when (event) {
                is NotificationEvent.PodcastToNotify -> editor.removeFromArray(PODCASTS_TO_NOTIFY, event.id)
                is NotificationEvent.Selection -> editor.removeAttribute(IS_SELECTION_OPT_IN_KEY)
                is NotificationEvent.NewEpisodes -> editor.removeAttribute(IS_NEW_EPISODE_OPT_IN)
                is NotificationEvent.FavoritePodcast ->
                    event.ids.forEach { editor.removeFromArray(PODCASTS_TO_NOTIFY, it.toString()) }
            }
        }

        fun setAttribute(editor: BatchProfileAttributeEditor, key: String, value: Boolean) {
            editor.setAttribute(key, value)
        }
    }

    private class AttributesFetchListener<T>(
        private val continuation: CancellableContinuation<Map<String, T>>,
        private val transform: (BatchUserAttribute) -> T
    ) : BatchAttributesFetchListener {

        override fun onError() =
            continuation.resumeWithException(IllegalStateException("Batch couldn't retrieve user attributes"))

        override fun onSuccess(attributes: Map<String, BatchUserAttribute>) {
            // The transform is applied to every attribute, and the original keys are kept.
            val data = attributes.mapValues { transform(it.value) }
            continuation.resume(data)
        }
    }

    private class TagCollectionsFetchListener(
        private val continuation: CancellableContinuation<Map<String, Set<String?>>>
    ) : BatchTagCollectionsFetchListener {

        override fun onError() =
            continuation.resumeWithException(IllegalStateException("Batch couldn't retrieve user collections"))

        /**
         * The Set<String> values are passed on as Set<String?> to match the continuation's type.
         */
        override fun onSuccess(collections: Map<String, Set<String>>) {
            continuation.resume(collections)
        }
    }

    private companion object {
        const val IS_SELECTION_OPT_IN_KEY = "is_selection_push_optin"
        const val IS_NEW_EPISODE_OPT_IN = "is_notif_new_episodes_optin"
        const val PODCASTS_TO_NOTIFY = "notif_new_episodes_show_ids"
        const val DEV_HAS_BEEN_GRANTED = "dev__has_been_granted"
    }
}
