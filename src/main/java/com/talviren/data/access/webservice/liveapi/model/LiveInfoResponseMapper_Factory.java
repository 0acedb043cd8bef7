/*
 * Dagger factory: get and newInstance each build a fresh LiveInfoResponseMapper, while create
 * returns one shared factory that the nested holder creates lazily on first use.
 */
package com.talviren.data.access.webservice.liveapi.model;

import dagger.internal.Factory;

public final class LiveInfoResponseMapper_Factory implements Factory {
  @Override
  public LiveInfoResponseMapper get() {
    return newInstance();
  }

  public static LiveInfoResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveInfoResponseMapper newInstance() {
    return new LiveInfoResponseMapper();
  }

  private static final class InstanceHolder {
    private static final LiveInfoResponseMapper_Factory INSTANCE = new LiveInfoResponseMapper_Factory();
  }
}
