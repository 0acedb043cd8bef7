/*
 * Assembles TVPurposesViewModel objects from the same ten dependencies, in the same order, that
 * PurposesViewModel_Factory uses; only the view model class it constructs differs. Providers are
 * stored at construction, and nothing is resolved until get is called. get resolves each provider
 * and forwards the results to newInstance, which invokes the TVPurposesViewModel constructor with
 * new. Each request therefore yields a separate view model, whose dependencies are whatever the
 * providers return at that moment.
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
 * Instances do not change after construction, so one factory can be reused for any number of get
 * calls.
 */
public final class TVPurposesViewModel_Factory implements Provider {
    /**
     * Each field wraps its dependency in a javax.inject.Provider, so the dependency is obtained on
     * each get rather than when the factory is built.
     */
    private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ConsentRepository> consentRepositoryProvider;
    private final Provider<ContextHelper> contextHelperProvider;
    private final Provider<EventsRepository> eventsRepositoryProvider;
    private final Provider<LanguagesHelper> languagesHelperProvider;
    private final Provider<ResourcesHelper> resourcesHelperProvider;
    private final Provider<UserChoicesInfoProvider> userChoicesInfoProvider;
    private final Provider<UIProvider> uiProvider;
    private final Provider<VendorRepository> vendorRepositoryProvider;

    /**
     * The assignment order mirrors the parameter order; userChoicesInfoProvider feeds the user
     * choices field and uiProvider the UI field.
     */
    public TVPurposesViewModel_Factory(Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ContextHelper> contextHelperProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider, Provider<ResourcesHelper> resourcesHelperProvider, Provider<UserChoicesInfoProvider> userChoicesInfoProvider, Provider<UIProvider> uiProvider, Provider<VendorRepository> vendorRepositoryProvider) {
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
     * Static counterpart of the constructor with an identical parameter list; it adds no checks
     * and simply forwards all ten providers.
     */
    public static TVPurposesViewModel_Factory create(Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ContextHelper> contextHelperProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider, Provider<ResourcesHelper> resourcesHelperProvider, Provider<UserChoicesInfoProvider> userChoicesInfoProvider, Provider<UIProvider> uiProvider, Provider<VendorRepository> vendorRepositoryProvider) {
        return new TVPurposesViewModel_Factory(apiEventsRepositoryProvider, configurationRepositoryProvider, consentRepositoryProvider, contextHelperProvider, eventsRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, userChoicesInfoProvider, uiProvider, vendorRepositoryProvider);
    }

    /**
     * Lets a caller construct a TV view model directly from resolved dependencies. The parameter
     * named userChoicesInfoProvider2 is the UserChoicesInfoProvider instance and uIProvider is the
     * UIProvider instance. The argument order must match the TVPurposesViewModel constructor.
     */
    public static TVPurposesViewModel newInstance(ApiEventsRepository apiEventsRepository, ConfigurationRepository configurationRepository, ConsentRepository consentRepository, ContextHelper contextHelper, EventsRepository eventsRepository, LanguagesHelper languagesHelper, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider2, UIProvider uIProvider, VendorRepository vendorRepository) {
        return new TVPurposesViewModel(apiEventsRepository, configurationRepository, consentRepository, contextHelper, eventsRepository, languagesHelper, resourcesHelper, userChoicesInfoProvider2, uIProvider, vendorRepository);
    }

    @Override
    public TVPurposesViewModel get() {
        // All ten providers are queried on each call, once apiece and in the order written, before
        // newInstance runs. If any provider throws, no view model is built.
        return newInstance(this.apiEventsRepositoryProvider.get(), this.configurationRepositoryProvider.get(), this.consentRepositoryProvider.get(), this.contextHelperProvider.get(), this.eventsRepositoryProvider.get(), this.languagesHelperProvider.get(), this.resourcesHelperProvider.get(), this.userChoicesInfoProvider.get(), this.uiProvider.get(), this.vendorRepositoryProvider.get());
    }
}
