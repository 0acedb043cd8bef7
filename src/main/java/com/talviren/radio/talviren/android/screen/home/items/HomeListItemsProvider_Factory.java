/*
 * Supplies HomeListItemsProvider objects. Having no dependencies, create hands out one shared
 * factory, while get, provideInstance and newHomeListItemsProvider each build a fresh provider.
 */
package com.talviren.radio.talviren.android.screen.home.items;

import dagger.internal.Factory;

public final class HomeListItemsProvider_Factory implements Factory<HomeListItemsProvider> {
  /**
   * The factory holds no state, so one instance serves every create call.
   */
  private static final HomeListItemsProvider_Factory INSTANCE = new HomeListItemsProvider_Factory();

  @Override
  public HomeListItemsProvider get() {
    return provideInstance();
  }

  public static HomeListItemsProvider provideInstance() {
    return new HomeListItemsProvider();
  }

  public static HomeListItemsProvider_Factory create() {
    return INSTANCE;
  }

  public static HomeListItemsProvider newHomeListItemsProvider() {
    return new HomeListItemsProvider();
  }
}
