// Stand-in for the Didomi SDK's purposes view model (io.didomi.sdk.purpose.PurposesViewModel), built
// by the in-tree PurposesViewModel_Factory: the members the in-tree purpose row calls. Pending choices
// live in the in-tree UserChoicesInfoProvider; categories come from the app configuration.
package io.didomi.sdk.purpose

import android.graphics.Color
import androidx.lifecycle.ViewModel
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.Purpose
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.resources.ResourcesHelper
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.UserChoicesInfoProvider

open class PurposesViewModel(
    protected val apiEventsRepository: ApiEventsRepository,
    protected val configurationRepository: ConfigurationRepository,
    protected val consentRepository: ConsentRepository,
    protected val contextHelper: ContextHelper,
    protected val eventsRepository: EventsRepository,
    protected val languagesHelper: LanguagesHelper,
    protected val resourcesHelper: ResourcesHelper,
    protected val userChoicesInfoProvider: UserChoicesInfoProvider,
    protected val uiProvider: UIProvider,
    protected val vendorRepository: VendorRepository
) : ViewModel() {

    var selectedPurpose: Purpose? = null
    var selectedCategory: PurposeCategory? = null
    var selectedPurposeConsentState: Int = STATE_UNSET
        private set
    var selectedCategoryState: Int = STATE_UNSET
        private set

    val themeColor: Int get() = Color.parseColor(configurationRepository.appConfiguration.theme.color)

    fun getPurposeById(id: String): Purpose? = vendorRepository.getPurpose(id)

    /** Categories may nest; the first with the id wins. */
    fun getCategoryById(id: String): PurposeCategory? {
        fun find(categories: List<PurposeCategory>): PurposeCategory? =
            categories.firstNotNullOfOrNull { if (it.id == id) it else find(it.children) }
        return find(configurationRepository.appConfiguration.preferences.categories)
    }

    fun getPurposeConsentState(purpose: Purpose): Int = when (purpose) {
        in userChoicesInfoProvider.enabledConsentPurposes -> STATE_ENABLED
        in userChoicesInfoProvider.disabledConsentPurposes -> STATE_DISABLED
        else -> STATE_UNSET
    }

    /** Remembers the purpose's state when its detail opens. */
    fun initializeSelectedPurposeStates(purpose: Purpose) {
        selectedPurposeConsentState = getPurposeConsentState(purpose)
    }

    /** A category is enabled or disabled when all its purposes are, else not set. */
    fun initializeSelectedCategoryState(category: PurposeCategory) {
        val states = category.children.mapNotNull { getPurposeById(it.purposeId) }.map { getPurposeConsentState(it) }.toSet()
        selectedCategoryState = states.singleOrNull() ?: STATE_UNSET
    }

    /** The drawable named by the console's icon name, 0 when the app has none. */
    fun getImageResourceId(iconName: String?): Int =
        if (iconName.isNullOrEmpty()) 0 else contextHelper.getDrawableResourceId(iconName)

    fun getEssentialPurposeText(): String = languagesHelper.getTranslation("essential_purpose_label")

    companion object {
        const val STATE_DISABLED = 0
        const val STATE_UNSET = 1
        const val STATE_ENABLED = 2
    }
}
