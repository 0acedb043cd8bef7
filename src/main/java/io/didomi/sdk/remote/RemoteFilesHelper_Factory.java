/*
 * Builds RemoteFilesHelper objects from a Context, a ConnectivityHelper and an HttpRequestHelper.
 * get resolves the three providers in that order and passes the values to newInstance. newInstance
 * calls the constructor, so each call yields a new RemoteFilesHelper.
 */
package io.didomi.sdk.remote;

import android.content.Context;

import javax.inject.Provider;

public final class RemoteFilesHelper_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    private final Provider<HttpRequestHelper> httpRequestHelperProvider;

    public RemoteFilesHelper_Factory(Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider) {
        this.contextProvider = contextProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
    }

    public static RemoteFilesHelper_Factory create(Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider) {
        return new RemoteFilesHelper_Factory(contextProvider, connectivityHelperProvider, httpRequestHelperProvider);
    }

    /**
     * Callers holding the three dependencies can build a RemoteFilesHelper without providers. No
     * null checks are made on the arguments before they reach the constructor.
     */
    public static RemoteFilesHelper newInstance(Context context, ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper) {
        return new RemoteFilesHelper(context, connectivityHelper, httpRequestHelper);
    }

    @Override
    public RemoteFilesHelper get() {
        return newInstance(this.contextProvider.get(), this.connectivityHelperProvider.get(), this.httpRequestHelperProvider.get());
    }
}
