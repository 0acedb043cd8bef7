/*
 * Builds VendorRepository instances on demand by delegating to a RepositoryModule. The
 * ConfigurationRepository and LanguagesHelper it needs are pulled from their providers at the
 * moment of each request. Construction only stores the module and the two providers, and create is
 * a static equivalent of the constructor. Every get resolves both dependencies and routes through
 * the static provideVendorRepository, so the not-null check applies on both paths.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Holds no state beyond the three final references set at construction, so one instance can serve
 * repeated requests.
 */
public final class RepositoryModule_ProvideVendorRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<LanguagesHelper> languagesHelperProvider;

    public RepositoryModule_ProvideVendorRepositoryFactory(RepositoryModule repositoryModule, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider) {
        this.module = repositoryModule;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.languagesHelperProvider = languagesHelperProvider;
    }

    public static RepositoryModule_ProvideVendorRepositoryFactory create(RepositoryModule repositoryModule, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<LanguagesHelper> languagesHelperProvider) {
        return new RepositoryModule_ProvideVendorRepositoryFactory(repositoryModule, configurationRepositoryProvider, languagesHelperProvider);
    }

    /**
     * Static entry point so callers holding resolved instances can bypass the providers; the
     * module result passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static VendorRepository provideVendorRepository(RepositoryModule repositoryModule, ConfigurationRepository configurationRepository, LanguagesHelper languagesHelper) {
        // The provided instance is validated before being handed out
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideVendorRepository(configurationRepository, languagesHelper));
    }

    /**
     * Each call asks both providers again, in argument order, and hands their results to the
     * module. Whether the repository returned is shared or new is decided by the module and the
     * providers, not by this class.
     */
    @Override
    public VendorRepository get() {
        return provideVendorRepository(this.module, this.configurationRepositoryProvider.get(), this.languagesHelperProvider.get());
    }
}
