/*
 * Supplies ConnectivityHelper objects built from an Android Context. get fetches the Context from
 * the provider on each call and passes it to newInstance, which always constructs a fresh
 * ConnectivityHelper.
 */
package io.didomi.sdk.remote;

import android.content.Context;

import javax.inject.Provider;

public final class ConnectivityHelper_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public ConnectivityHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityHelper_Factory create(Provider<Context> contextProvider) {
        return new ConnectivityHelper_Factory(contextProvider);
    }

    public static ConnectivityHelper newInstance(Context context) {
        return new ConnectivityHelper(context);
    }

    @Override
    public ConnectivityHelper get() {
        return newInstance(this.contextProvider.get());
    }
}
