/*
 * Constructs CountryHelper objects from a ConfigurationRepository, a ConnectivityHelper, an
 * HttpRequestHelper and a LocationHelper. The factory stores one provider per dependency, and get
 * pulls a value from each and passes them to newInstance, which calls the CountryHelper
 * constructor directly. Because newInstance uses new, every get returns a distinct CountryHelper.
 * The dependencies inside it may still be shared if their providers return shared objects.
 */
package io.didomi.sdk.location;

import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;

import javax.inject.Provider;

public final class CountryHelper_Factory implements Provider {
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    private final Provider<HttpRequestHelper> httpRequestHelperProvider;
    private final Provider<LocationHelper> locationHelperProvider;

    public CountryHelper_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<LocationHelper> locationHelperProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
        this.locationHelperProvider = locationHelperProvider;
    }

    public static CountryHelper_Factory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider, Provider<LocationHelper> locationHelperProvider) {
        return new CountryHelper_Factory(configurationRepositoryProvider, connectivityHelperProvider, httpRequestHelperProvider, locationHelperProvider);
    }

    /**
     * Skips the providers entirely, so a caller that already holds the four dependencies can build
     * a CountryHelper. The argument order must match the CountryHelper constructor.
     */
    public static CountryHelper newInstance(ConfigurationRepository configurationRepository, ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper, LocationHelper locationHelper) {
        return new CountryHelper(configurationRepository, connectivityHelper, httpRequestHelper, locationHelper);
    }

    @Override
    public CountryHelper get() {
        // Each provider is queried once per call, left to right in field order, before the
        // constructor runs.
        return newInstance(this.configurationRepositoryProvider.get(), this.connectivityHelperProvider.get(), this.httpRequestHelperProvider.get(), this.locationHelperProvider.get());
    }
}
