/*
 * Gathers cache key entries from several repositories into a list in the order the add methods are
 * called, plus an optional parameter map, and build packs them with an id into a Parameters value.
 * Each add method reads its repository at call time and appends, so calling one twice yields two
 * entries, and the list is never cleared between builds.
 */
package app.layout5

import app.builder.ContentListType
import app.repository.ContentListRepository
import app.repository.DownloadListStateRepository
import app.repository.GetDeviceIdRepository
import app.repository.GetHashedUserIdRepository
import app.repository.GetUserIdRepository
import app.repository.LocalListeningHistoryStateRepository
import app.repository.RecentSearchListRepository
import app.repository.SelectedLocalRepository
import app.repository.ServerDrivenDataRepository
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.Parameters.CacheKey

class ContextBuilder constructor(
    private val downloadsListRepository: DownloadListStateRepository,
    private val selectedLocalRepository: SelectedLocalRepository,
    private val recentSearchListRepository: RecentSearchListRepository,
    private val contentListRepository: ContentListRepository,
    private val localListeningHistoryStateRepository: LocalListeningHistoryStateRepository,
    private val getUserIdRepository: GetUserIdRepository,
    private val getHashedUserIdRepository: GetHashedUserIdRepository,
    private val getDeviceIdRepository: GetDeviceIdRepository,
    private val getServerDrivenLocalDataRepository: ServerDrivenDataRepository,
) {
    private var params: Map<String, String> = emptyMap()
    private val events: MutableList<Parameters.CacheKey> = mutableListOf()

    fun addContentList(contentListType: ContentListType) {
        // Only the list's hashCode is stored, so equal lists yield the same key and a change in
        // contents or order usually changes it.
        events += CacheKey.ContentListHash(contentListType, contentListRepository.getContentList(contentListType).hashCode())
    }

    fun addDeviceId() {
        events += CacheKey.DeviceId(getDeviceIdRepository.getDeviceId())
    }

    fun addDownloadsCount() {
        events += CacheKey.DownloadsCount(downloadsListRepository.downloads.size)
    }

    fun addHasRecentSearches() {
        events += CacheKey.HasRecentSearches(recentSearchListRepository.recentSearches.isNotEmpty())
    }

    fun addHashedUserId() {
        events += CacheKey.HashedUserId(getHashedUserIdRepository.getHashedUserId())
    }

    fun addLocalHistory() {
        // Hashes just the contentId sequence, so changes to other fields of history entries do not
        // alter this key.
        events += CacheKey.ListeningHistoryHash(localListeningHistoryStateRepository.history.map { it.contentId }.hashCode())
    }

    fun addSelectedLocal() {
        events += CacheKey.LocalBleu(selectedLocalRepository.getSelectedLocal())
    }

    fun addRecentSearches() {
        // Stores the full recent searches list, whereas addHasRecentSearches records only whether
        // it is non-empty.
        events += CacheKey.RecentSearches(recentSearchListRepository.recentSearches)
    }

    fun addServerDrivenData(key: String) {
        events += CacheKey.ServerDynamicKey(key, getServerDrivenLocalDataRepository.getServerDrivenData(key))
    }

    fun addUserId() {
        events += CacheKey.UserId(getUserIdRepository.getUserId())
    }

    /**
     * The third argument is always an empty map.
     */
    fun build(id: String) = Parameters(id, params, emptyMap(), events)

    fun setParams(source: Map<String, String>?) {
        // A null source keeps the current params rather than clearing them.
        source?.let {
            params = it
        }
    }
}
