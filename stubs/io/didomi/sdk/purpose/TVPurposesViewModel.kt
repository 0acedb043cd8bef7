// Stand-in for the Didomi SDK's Android TV purposes view model (io.didomi.sdk.purpose.TVPurposesViewModel).
package io.didomi.sdk.purpose

import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.resources.ResourcesHelper
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.UserChoicesInfoProvider

/**
 * Only forwards its ten dependencies to PurposesViewModel and adds no members of its own.
 */
class TVPurposesViewModel(
    apiEventsRepository: ApiEventsRepository,
    configurationRepository: ConfigurationRepository,
    consentRepository: ConsentRepository,
    contextHelper: ContextHelper,
    eventsRepository: EventsRepository,
    languagesHelper: LanguagesHelper,
    resourcesHelper: ResourcesHelper,
    userChoicesInfoProvider: UserChoicesInfoProvider,
    uiProvider: UIProvider,
    vendorRepository: VendorRepository
) : PurposesViewModel(
    apiEventsRepository, configurationRepository, consentRepository, contextHelper, eventsRepository,
    languagesHelper, resourcesHelper, userChoicesInfoProvider, uiProvider, vendorRepository
)
