/*
 * Supplies an RfRgpd by passing a Context, taken from its provider on each get(), to
 * DomainModule.provideRfRgpd. get() delegates to provideInstance, which delegates to
 * proxyProvideRfRgpd, and the latter throws with the quoted message if the module returns null. No
 * instance is kept between calls.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.rgpd.data.RfRgpd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRfRgpdFactory implements Factory<RfRgpd> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the module and the provider, so the Context is not read until get().
   */
  public DomainModule_ProvideRfRgpdFactory(DomainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RfRgpd get() {
    return provideInstance(module, contextProvider);
  }

  public static RfRgpd provideInstance(DomainModule module, Provider<Context> contextProvider) {
    return proxyProvideRfRgpd(module, contextProvider.get());
  }

  public static DomainModule_ProvideRfRgpdFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideRfRgpdFactory(module, contextProvider);
  }

  public static RfRgpd proxyProvideRfRgpd(DomainModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRfRgpd(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
