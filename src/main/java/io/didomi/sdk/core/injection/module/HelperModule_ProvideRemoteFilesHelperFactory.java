/*
 * Supplies the RemoteFilesHelper. It resolves the Android context, the connectivity helper and the
 * HTTP request helper, then passes them to HelperModule. The constructor and create only store the
 * providers. get() resolves all three and forwards them through the static provide method, which
 * rejects a null result.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.remote.RemoteFilesHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HelperModule_ProvideRemoteFilesHelperFactory implements Provider<RemoteFilesHelper> {
  private final HelperModule module;

  /**
   * The three provider fields are kept unresolved, so building this factory triggers no
   * construction of its dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  public HelperModule_ProvideRemoteFilesHelperFactory(HelperModule module,
      Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
  }

  @Override
  public RemoteFilesHelper get() {
    // Arguments are evaluated left to right: the context first, then the connectivity helper, then
    // the HTTP request helper. All three are requested again on every call.
    return provideRemoteFilesHelper(module, contextProvider.get(), connectivityHelperProvider.get(), httpRequestHelperProvider.get());
  }

  public static HelperModule_ProvideRemoteFilesHelperFactory create(HelperModule module,
      Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider) {
    // Static equivalent of the constructor, with the same parameter order.
    return new HelperModule_ProvideRemoteFilesHelperFactory(module, contextProvider, connectivityHelperProvider, httpRequestHelperProvider);
  }

  public static RemoteFilesHelper provideRemoteFilesHelper(HelperModule instance, Context context,
      ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper) {
    // Callers already holding the three values can use this method directly. checkNotNull throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideRemoteFilesHelper(context, connectivityHelper, httpRequestHelper));
  }
}
