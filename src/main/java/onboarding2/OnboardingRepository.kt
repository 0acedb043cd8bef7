/*
 * Reads and records whether onboarding is finished, and builds the onboarding layout. Completion
 * is read from a legacy check first, then from a string store for the ON_BOARDING key; marking
 * completion writes only to that store. The layout is decoded from the JSON string chosen by isRum
 * and turned into a LayoutBuilder by the mapper.
 */
package onboarding2

import app.mapper.LayoutMapper
import app.prefs.DataStoreFactory
import app.prefs.PreferenceKey
import app.prefs.StringPreferenceStore
import app.check.Checkable
import app.layout5.LayoutBuilder
import kotlinx.serialization.json.Json
import zenreto.models.LayoutResponse
import app.repository.OnBoardingLayoutRepository

class OnboardingRepository(
    private val zenretoLayoutMapper: LayoutMapper,
    private val legacySharedPrefProvider: Checkable,
    private val serializer: Json,
    dataStoreFactory: DataStoreFactory
) : OnBoardingLayoutRepository {

    /**
     * Created on first access, so the factory is called only when a completion read or write first
     * needs the store.
     */
    private val dataStore: StringPreferenceStore by lazy {
        dataStoreFactory.createStringStore(PreferenceKey.ON_BOARDING)
    }

    override suspend fun isOnboardingCompleted(): Boolean {
        // A flag in the legacy preferences counts as completed
        if (legacySharedPrefProvider.isValid() == true) {
            return true
        }
        val completed = dataStore.get()
        // toBoolean gives true only for the text "true" in any letter case, so any other stored
        // value means not completed.
        return completed.toBoolean()
    }

    override suspend fun setOnboardingCompleted() {
        dataStore.set(true.toString())
    }

    override fun observeLayout(isRum: Boolean): LayoutBuilder {
        // The JSON is parsed again on every call, and malformed JSON makes decodeFromString throw.
        return zenretoLayoutMapper.createLayout(
            serializer.decodeFromString<LayoutResponse>(onboardingJson(isRum))
        )
    }

}
