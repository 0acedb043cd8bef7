/*
 * Supplies an OkHttp Interceptor by taking a Context from its provider and passing it to
 * ApplicationModule.provideOkHttpXTokenInterceptor. get() goes through provideInstance, which
 * resolves the Context, and then through proxyProvideOkHttpXTokenInterceptor, which calls the
 * module and refuses null. No interceptor is kept, so each get() asks the module for one again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApplicationModule_ProvideOkHttpXTokenInterceptorFactory implements Factory<Interceptor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOkHttpXTokenInterceptorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, contextProvider);
  }

  public static Interceptor provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved here on every call, not once in the constructor.
    return proxyProvideOkHttpXTokenInterceptor(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpXTokenInterceptorFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOkHttpXTokenInterceptorFactory(module, contextProvider);
  }

  public static Interceptor proxyProvideOkHttpXTokenInterceptor(ApplicationModule instance,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpXTokenInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
