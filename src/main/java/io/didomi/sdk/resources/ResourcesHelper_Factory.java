/*
 * Supplies ResourcesHelper objects by taking a Context from the provider held in the field on each
 * get and passing it to the constructor through newInstance.
 */
package io.didomi.sdk.resources;

import android.content.Context;

import javax.inject.Provider;

public final class ResourcesHelper_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public ResourcesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesHelper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider; no Context is requested until get is called.
   */
  public static ResourcesHelper_Factory create(Provider<Context> contextProvider) {
    return new ResourcesHelper_Factory(contextProvider);
  }

  public static ResourcesHelper newInstance(Context context) {
    return new ResourcesHelper(context);
  }
}
