/*
 * Produces a SyncRepository by delegating to SyncModule with four dependencies, each fetched from
 * its own provider when get is called. The constructor and create only store the module and the
 * providers, so no dependency is resolved until get. get forwards the four resolved values to the
 * static provideSyncRepository$android_release, which a caller already holding the instances can
 * call directly.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.user.sync.SyncRepository;

import javax.inject.Provider;

/**
 * The module and the four providers are final and are set once in the constructor.
 */
public final class SyncModule_ProvideSyncRepository$android_releaseFactory implements Provider {
    private final SyncModule module;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<HttpRequestHelper> httpRequestHelperProvider;
    private final Provider<ConsentRepository> consentRepositoryProvider;
    private final Provider<EventsRepository> eventsRepositoryProvider;

    public SyncModule_ProvideSyncRepository$android_releaseFactory(SyncModule syncModule, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider) {
        this.module = syncModule;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
        this.consentRepositoryProvider = consentRepositoryProvider;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
    }

    public static SyncModule_ProvideSyncRepository$android_releaseFactory create(SyncModule syncModule, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider) {
        return new SyncModule_ProvideSyncRepository$android_releaseFactory(syncModule, configurationRepositoryProvider, httpRequestHelperProvider, consentRepositoryProvider, eventsRepositoryProvider);
    }

    /**
     * The module's result is returned unchanged with no not-null check, so a null from the module
     * reaches the caller as is. The arguments are positional: configuration, HTTP helper, consent
     * repository, events repository.
     */
    public static SyncRepository provideSyncRepository$android_release(SyncModule syncModule, ConfigurationRepository configurationRepository, HttpRequestHelper httpRequestHelper, ConsentRepository consentRepository, EventsRepository eventsRepository) {
        return syncModule.provideSyncRepository$android_release(configurationRepository, httpRequestHelper, consentRepository, eventsRepository);
    }

    @Override
    public SyncRepository get() {
        // Java evaluates the arguments left to right, so the four providers are queried once each,
        // in field order, on every call.
        return provideSyncRepository$android_release(this.module, this.configurationRepositoryProvider.get(), this.httpRequestHelperProvider.get(), this.consentRepositoryProvider.get(), this.eventsRepositoryProvider.get());
    }
}
