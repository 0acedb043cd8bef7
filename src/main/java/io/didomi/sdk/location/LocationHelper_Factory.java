/*
 * Creates a LocationHelper from an Android Context held by the stored provider. Each get asks the
 * provider for the Context again and returns a new LocationHelper built around it.
 */
package io.didomi.sdk.location;

import android.content.Context;

import javax.inject.Provider;

public final class LocationHelper_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public LocationHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationHelper_Factory create(Provider<Context> contextProvider) {
        return new LocationHelper_Factory(contextProvider);
    }

    public static LocationHelper newInstance(Context context) {
        return new LocationHelper(context);
    }

    @Override
    public LocationHelper get() {
        return newInstance(this.contextProvider.get());
    }
}
