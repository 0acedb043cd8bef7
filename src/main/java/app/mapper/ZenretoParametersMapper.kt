/*
 * Turns a Parameters model into a flat string map for requests, replacing placeholder values with
 * data taken from the model's dynamic cache keys. toParameterMap merges params and filters and
 * resolves each value. applyActionType rewrites the action placeholder in a map that has already
 * been resolved. buildSearchParameters builds the fixed two-entry search query. The class holds no
 * state, so one instance can serve any number of calls.
 */
package app.mapper

import app.builder.ActionKind
import app.builder.ContentListType
import fr.talviren.domain.models.Parameters

class ZenretoParametersMapper {

    fun toParameterMap(params: Parameters): Map<String, String> {
        // Filters are added after params, so a filter with the same name replaces the param value.
        val combined = params.params + params.filters
        return buildMap {
            // Entries whose value resolves to null are dropped from the map rather than stored as
            // null.
            combined.forEach { (name, value) ->
                val resolved = resolveParameterValue(value, params.dynamicValues)
                    ?: return@forEach

                // Because combined is already a map, each name arrives only once, so no later put
                // can overwrite an earlier one.
                put(name, resolved)
            }
        }
    }

    /**
     * The when lists every ActionKind and has no else branch, so a new kind will not compile until
     * it is given its own string here.
     */
    fun applyActionType(
        query: Map<String, String>,
        actionType: ActionKind,
    ): Map<String, String> {
        // Only values exactly equal to the actionType placeholder are rewritten; keys and other
        // values are kept.
        return when (actionType) {
            ActionKind.Add -> replaceActionType(
                query,
                "add",
            )

            ActionKind.Remove -> replaceActionType(
                query,
                "remove",
            )
        }
    }

    /**
     * Builds the fixed two-key search query; both values are stored exactly as given, with no
     * placeholder resolution.
     */
    fun buildSearchParameters(
        query: String,
        searchAmong: String,
    ): Map<String, String> {
        return mapOf(
            "query" to query,
            "searchAmong" to searchAmong,
        )
    }

    /**
     * Returns the string to store for a parameter value, or null when a placeholder cannot be
     * resolved from the dynamic keys. Booleans and hashes become text through toString, so a
     * HasDownloads value of true is stored as "true".
     */
    private fun resolveParameterValue(
        placeholder: String,
        dynamic: List<Parameters.CacheKey>,
    ): String? {
        // Known placeholders read the first matching CacheKey of their type; if none is present
        // the value is null and the entry is dropped.
        return when (placeholder) {
            "%@franceBleuLocaleId%@" -> dynamic
                .filterIsInstance<Parameters.CacheKey.LocalBleu>()
                .firstOrNull()
                ?.id

            "%@hasDownloads%@" -> dynamic
                .filterIsInstance<Parameters.CacheKey.HasDownloads>()
                .firstOrNull()
                ?.hasDownloads
                ?.toString()

            "%@favoritesHash%@" -> findHashByType(dynamic, ContentListType.Favorite)

            "%@bookmarksHash%@" -> findHashByType(dynamic, ContentListType.Bookmark)

            "%@followsHash%@" -> findHashByType(dynamic, ContentListType.Follow)

            "%@listeningHistoryHash%@" -> dynamic
                .filterIsInstance<Parameters.CacheKey.ListeningHistoryHash>()
                .firstOrNull()
                ?.hash
                ?.toString()

            "%@userId%@" -> dynamic
                .filterIsInstance<Parameters.CacheKey.UserId>()
                .firstOrNull()
                ?.id

            "%@deviceId%@" -> dynamic
                .filterIsInstance<Parameters.CacheKey.DeviceId>()
                .firstOrNull()
                ?.id

            else -> if (!placeholder.isPlaceholder()) {
                // A literal value is passed through unchanged.
                placeholder
            } else {
                // An unknown placeholder is looked up by its unwrapped name among ServerDynamicKey
                // keys; the first match wins.
                findParameterItem(
                    placeholder,
                    dynamic,
                )?.value
            }
        }
    }

    /**
     * All other values pass through unchanged. mapValues keeps every key and returns a new map,
     * leaving the input map untouched.
     */
    private fun replaceActionType(
        parameters: Map<String, String>,
        actionType: String,
    ): Map<String, String> {
        return parameters.mapValues {
            // For example {"type": "%@actionType%@"} with Add becomes {"type": "add"}.
            if (it.value == "%@actionType%@") actionType else it.value
        }
    }

    /**
     * Calls unwrapPlaceholder for each candidate and compares the result with that
     * ServerDynamicKey's key; CacheKey entries of other kinds are skipped.
     */
    private fun findParameterItem(
        placeholder: String,
        parameterItems: List<Parameters.CacheKey>,
    ): Parameters.CacheKey.ServerDynamicKey? {
        return parameterItems
            .filterIsInstance<Parameters.CacheKey.ServerDynamicKey>()
            .firstOrNull { it.key == placeholder.unwrapPlaceholder() }
    }

    /**
     * The favorites, bookmarks and follows placeholders all share this lookup, each passing its
     * own ContentListType.
     */
    private fun findHashByType(
        list: List<Parameters.CacheKey>,
        type: ContentListType,
    ): String? {
        // Only the first hash for the given content list type is used; later duplicates are
        // ignored.
        return list
            .filterIsInstance<Parameters.CacheKey.ContentListHash>()
            .firstOrNull { it.contentListType == type }
            ?.hash
            ?.toString()
    }
}
