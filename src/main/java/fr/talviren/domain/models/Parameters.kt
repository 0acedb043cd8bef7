/*
 * Parameters carries an id, string params and filters, and a list of CacheKey values; CacheKey is
 * a sealed set of data classes, so a when over it can cover every kind, and each key compares by
 * its field values.
 */
package fr.talviren.domain.models

import app.builder.CardBase
import app.builder.ContentListType

data class Parameters(
  val id: String,
  val params: Map<String, String>,
  val filters: Map<String, String>,
  val dynamicValues: List<CacheKey>,
) : CardBase {
  companion object {
    /**
     * Fills params, filters and dynamicValues with empty collections.
     */
    fun create(id: String) =
      Parameters(id = id, params = emptyMap(), filters = emptyMap(), dynamicValues = emptyList())
  }

  sealed interface CacheKey {
    data class ContentListHash(
      val contentListType: ContentListType,
      val hash: Int,
    ) : CacheKey

    data class DeviceId(val id: String?) : CacheKey

    data class DownloadsCount(val count: Int) : CacheKey

    data class HasDownloads(val hasDownloads: Boolean) : CacheKey

    /**
     * The private field cannot be read from outside, yet it still takes part in equals, hashCode
     * and toString.
     */
    data class HasRecentSearches(private val hasRecentSearches: Boolean) : CacheKey

    data class HashedUserId(private val id: String?) : CacheKey

    data class ListeningHistoryHash(val hash: Int) : CacheKey

    data class LocalBleu(val id: String?) : CacheKey

    data class RecentSearches(private val list: List<String>) : CacheKey

    data class ServerDynamicKey(
      val key: String,
      val value: String?,
    ) : CacheKey

    data class UserId(val id: String?) : CacheKey
  }
}
