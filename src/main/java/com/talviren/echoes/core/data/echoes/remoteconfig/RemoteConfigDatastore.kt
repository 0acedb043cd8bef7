package com.talviren.echoes.core.data.echoes.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.java
import kotlin.reflect.KClass

/**
 * Wrapper around firebase remote config
 *
 *
 */
class RemoteConfigDatastore @Inject constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig,
                                                private val gson: Gson) {

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list object
     *
     * @param remoteConfigKey the remote config key
     *
     * @return list object
     */
    fun <T : Any> getList(remoteConfigKey: String, clazz: KClass<T>): List<T>? {
        // Initialize fetch if needed
        fetchIfNeeded()

        // Get stringified remote key
        var remoteConfigKeyJson: String? = firebaseRemoteConfig.getString(remoteConfigKey)
        // An empty string is mapped to null so that a missing key and an empty value both skip
        // parsing.
        remoteConfigKeyJson = if (remoteConfigKeyJson != null && remoteConfigKeyJson.length > 0) remoteConfigKeyJson else null

        // Parse json
        var objectList: List<T>? = null
        if (remoteConfigKeyJson != null) {
            try {
                // Any parsing failure is swallowed, so malformed JSON yields null just like a
                // missing value.
                objectList = getGsonList(remoteConfigKeyJson, clazz)
            } catch (e: Exception) {
                // Invalid json, null is returned
            }

        }

        // Null means missing, empty or unparseable; an empty JSON array still returns an empty
        // list.
        return objectList
    }

    /**
     * Returns a int array from remote config
     *
     * @param remoteConfigKey remote config key
     *
     * @return int array
     */
    fun getIntArray(remoteConfigKey: String): IntArray {
        // Initialize fetch if needed
        fetchIfNeeded()

        // Get stringified remote config value and create int array from it
        // A missing or unparseable value yields an empty array
        val gsonArrayInt = try {
            gson.fromJson(firebaseRemoteConfig.getString(remoteConfigKey), IntArray::class.java)
        } catch (e: Exception) {
            null
        } ?: IntArray(0)

        // Return result
        return gsonArrayInt
    }

    /**
     * Get a boolean value from remote config
     *
     * @param remoteConfigKey firebase remote config key
     */
    fun getBoolean(remoteConfigKey: String): Boolean {
        // Initialize fetch if needed
        fetchIfNeeded()

        // Return the value
        return firebaseRemoteConfig.getBoolean(remoteConfigKey)
    }

    /**
     * Get a long value from remote config (0 when the key is missing)
     *
     * @param remoteConfigKey firebase remote config key
     */
    fun getLong(remoteConfigKey: String): Long {
        // Initialize fetch if needed
        fetchIfNeeded()

        // Return the value
        return firebaseRemoteConfig.getString(remoteConfigKey).toLongOrNull() ?: 0L
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a gson list from a json string
     *
     * @param json object json
     */
    private fun <T : Any> getGsonList(json: String, kclass: KClass<T>): List<T> {
        // Simple gson parse
        return gson.fromJson(json, ParameterizedListType(kclass.java))
    }

    /**
     * Fetch firebase remote config values from network if it has been not
     * called before
     * If we have not yet successfully fetched data, let's do it
     */
    private fun fetchIfNeeded() {
        // If status is different than SUCCESS means that we have not yet fetched remote config values,
        val lastFetchStatus = firebaseRemoteConfig.info.lastFetchStatus
        // A fetch starts on every read until one succeeds, and it is asynchronous, so this read
        // still returns the values already active.
        if (lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            // Let's go fetch them
            initFetch()
        }
    }

    /**
     * Fetch firebase remote config values from network
     */
    private fun initFetch() {
        // With a one-day expiry, fetched values are reused for up to 86400 seconds before a
        // network call is made again.
        firebaseRemoteConfig.fetch(FIREBASE_REMOTE_CONFIG_CACHE_EXPIRE_SECOND)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Fetched values only become visible to the getters after activation; a
                        // failed fetch leaves the active values unchanged.
                        firebaseRemoteConfig.activateFetched()
                    }
                }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // CLASS
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Represents a generic type <X> that may be used at runtime.
     * This is required because of java type erasure
     *
     * @param <X> Generic type param
     */
    class ParameterizedListType<X>(private val wrapped: Class<X>) : ParameterizedType {

        /**
         * {@inheritDoc}
         */
        override fun getActualTypeArguments(): Array<Type> {
            // The single type argument is the element class passed in, so Gson builds elements of
            // that class instead of generic maps.
            return arrayOf(wrapped)
        }

        /**
         * {@inheritDoc}
         */
        override fun getRawType(): Type {
            // Gson sees the raw type as ArrayList, so parsed lists are ArrayList instances.
            return ArrayList::class.java
        }

        /**
         * {@inheritDoc}
         */
        override fun getOwnerType(): Type? = null
    }

    companion object {

        // Log tag
        private val LOG_TAG = RemoteConfigDatastore::class.java.simpleName

        // Firebase remote config cache expire in second
        private val FIREBASE_REMOTE_CONFIG_CACHE_EXPIRE_SECOND = TimeUnit.DAYS.toSeconds(1)
    }
}
