/*
 * Supplies an RfRating built by DomainModule.provideRfRating from an Android Context. The Context
 * is fetched from its provider at each get() and passed through provideInstance and
 * proxyProvideRfRating. A null result from the module is turned into a NullPointerException.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.rating.data.RfRating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRfRatingFactory implements Factory<RfRating> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  public DomainModule_ProvideRfRatingFactory(DomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RfRating get() {
    return provideInstance(module, contextProvider);
  }

  public static RfRating provideInstance(DomainModule module, Provider<Context> contextProvider) {
    return proxyProvideRfRating(module, contextProvider.get());
  }

  public static DomainModule_ProvideRfRatingFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideRfRatingFactory(module, contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand, and the null check still applies.
   */
  public static RfRating proxyProvideRfRating(DomainModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRfRating(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
