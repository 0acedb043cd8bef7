/*
 * Assembles PurposesViewModel objects from ten dependencies: repositories for API events,
 * configuration, consent, events and vendors, plus helpers for context, languages, resources, user
 * choices and UI. The constructor only stores one provider per dependency, and create is its
 * static twin. get asks each provider for its value and passes all ten, in a fixed positional
 * order, to newInstance. newInstance calls the PurposesViewModel constructor, so every get returns
 * a new view model.
 */
package io.didomi.sdk.purpose;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.ResourcesHelper;
import io.didomi.sdk.ui.UIProvider;
import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

/**
 * The class keeps no mutable state; its ten final provider references are fixed at construction
 * and read on every get.
 */
public final class PurposesViewModel_Factory implements Provider {
    private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ConsentRepository> consentRepositoryProvider;
    private final Provider<ContextHelper> contextHelperProvider;
    private final Provider<EventsRepository> eventsRepositoryProvider;
    private final Provider<LanguagesHelper> languagesHelperProvider;
    private final Provider<ResourcesHelper> resourcesHelperProvider;
    /**
     * This field holds a provider of UserChoicesInfoProvider, not the UserChoicesInfoProvider
     * itself, so get must be called on it to obtain the instance. The uiProvider field below
     * follows the same pattern for UIProvider.
     */
    private final Provider<UserChoicesInfoProvider> userChoicesInfoProvider;
    private final Provider<UIProvider> uiProvider;
    private final Provider<VendorRepository> vendorRepositoryProvider;

    public PurposesViewModel_Factory(Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ContextHelper> contextHelperProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider, Provider<ResourcesHelper> resourcesHelperProvider, Provider<UserChoicesInfoProvider> userChoicesInfoProvider, Provider<UIProvider> uiProvider, Provider<VendorRepository> vendorRepositoryProvider) {
        this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.consentRepositoryProvider = consentRepositoryProvider;
        this.contextHelperProvider = contextHelperProvider;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.languagesHelperProvider = languagesHelperProvider;
        this.resourcesHelperProvider = resourcesHelperProvider;
        this.userChoicesInfoProvider = userChoicesInfoProvider;
        this.uiProvider = uiProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
    }

    /**
     * Equivalent to calling the constructor, with the same argument order. Because the parameters
     * have distinct types, passing them in a different order fails to compile rather than mixing
     * up dependencies.
     */
    public static PurposesViewModel_Factory create(Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ContextHelper> contextHelperProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider, Provider<ResourcesHelper> resourcesHelperProvider, Provider<UserChoicesInfoProvider> userChoicesInfoProvider, Provider<UIProvider> uiProvider, Provider<VendorRepository> vendorRepositoryProvider) {
        return new PurposesViewModel_Factory(apiEventsRepositoryProvider, configurationRepositoryProvider, consentRepositoryProvider, contextHelperProvider, eventsRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, userChoicesInfoProvider, uiProvider, vendorRepositoryProvider);
    }

    /**
     * Callers that already hold the ten dependencies can build a view model here without
     * providers. The arguments are positional and must follow the PurposesViewModel constructor's
     * order, with the user choices helper eighth and the UI provider ninth.
     */
    public static PurposesViewModel newInstance(ApiEventsRepository apiEventsRepository, ConfigurationRepository configurationRepository, ConsentRepository consentRepository, ContextHelper contextHelper, EventsRepository eventsRepository, LanguagesHelper languagesHelper, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider2, UIProvider uIProvider, VendorRepository vendorRepository) {
        return new PurposesViewModel(apiEventsRepository, configurationRepository, consentRepository, contextHelper, eventsRepository, languagesHelper, resourcesHelper, userChoicesInfoProvider2, uIProvider, vendorRepository);
    }

    @Override
    public PurposesViewModel get() {
        // Every call queries all ten providers once each, left to right as Java evaluates
        // arguments. A provider that builds new objects therefore supplies fresh dependencies to
        // every view model.
        return newInstance(this.apiEventsRepositoryProvider.get(), this.configurationRepositoryProvider.get(), this.consentRepositoryProvider.get(), this.contextHelperProvider.get(), this.eventsRepositoryProvider.get(), this.languagesHelperProvider.get(), this.resourcesHelperProvider.get(), this.userChoicesInfoProvider.get(), this.uiProvider.get(), this.vendorRepositoryProvider.get());
    }
}
