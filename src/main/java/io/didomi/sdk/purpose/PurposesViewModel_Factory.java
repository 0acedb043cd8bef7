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
 * Factory for PurposesViewModel with ten providers; their order in the constructor, create and
 * newInstance must stay identical, since several are passed positionally.
 */
public final class PurposesViewModel_Factory implements Provider {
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
     * Providers are stored in the same order they are later handed to the view model constructor;
     * swapping two providers of different types would fail to compile, but the sequence must still
     * match the constructor.
     */
    public PurposesViewModel_Factory(Provider<ApiEventsRepository> provider, Provider<ConfigurationRepository> provider2, Provider<ConsentRepository> provider3, Provider<ContextHelper> provider4, Provider<EventsRepository> provider5, Provider<LanguagesHelper> provider6, Provider<ResourcesHelper> provider7, Provider<UserChoicesInfoProvider> provider8, Provider<UIProvider> provider9, Provider<VendorRepository> provider10) {
        this.apiEventsRepositoryProvider = provider;
        this.configurationRepositoryProvider = provider2;
        this.consentRepositoryProvider = provider3;
        this.contextHelperProvider = provider4;
        this.eventsRepositoryProvider = provider5;
        this.languagesHelperProvider = provider6;
        this.resourcesHelperProvider = provider7;
        this.userChoicesInfoProvider = provider8;
        this.uiProvider = provider9;
        this.vendorRepositoryProvider = provider10;
    }

    public static PurposesViewModel_Factory create(Provider<ApiEventsRepository> provider, Provider<ConfigurationRepository> provider2, Provider<ConsentRepository> provider3, Provider<ContextHelper> provider4, Provider<EventsRepository> provider5, Provider<LanguagesHelper> provider6, Provider<ResourcesHelper> provider7, Provider<UserChoicesInfoProvider> provider8, Provider<UIProvider> provider9, Provider<VendorRepository> provider10) {
        return new PurposesViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Builds the view model from resolved instances; the parameter named userChoicesInfoProvider2
     * avoids clashing with the field of the same base name.
     */
    public static PurposesViewModel newInstance(ApiEventsRepository apiEventsRepository, ConfigurationRepository configurationRepository, ConsentRepository consentRepository, ContextHelper contextHelper, EventsRepository eventsRepository, LanguagesHelper languagesHelper, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider2, UIProvider uIProvider, VendorRepository vendorRepository) {
        return new PurposesViewModel(apiEventsRepository, configurationRepository, consentRepository, contextHelper, eventsRepository, languagesHelper, resourcesHelper, userChoicesInfoProvider2, uIProvider, vendorRepository);
    }

    @Override
    public PurposesViewModel get() {
        // All ten dependencies are resolved on every call, so each get() produces a separate view
        // model instance with freshly provided collaborators.
        return newInstance(this.apiEventsRepositoryProvider.get(), this.configurationRepositoryProvider.get(), this.consentRepositoryProvider.get(), this.contextHelperProvider.get(), this.eventsRepositoryProvider.get(), this.languagesHelperProvider.get(), this.resourcesHelperProvider.get(), this.userChoicesInfoProvider.get(), this.uiProvider.get(), this.vendorRepositoryProvider.get());
    }
}
