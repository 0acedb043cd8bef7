/*
 * Dagger factory that turns a StationTopShowDao provider into a StationTopShowDatastore; create
 * keeps the provider, and get resolves it on demand.
 */
package com.talviren.echoes.core.data.echoes.topshow;

import com.talviren.echoes.core.data.echoes.topshow.dao.StationTopShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationTopShowDatastore_Factory implements Factory<StationTopShowDatastore> {
  private final Provider<StationTopShowDao> stationTopShowDaoProvider;

  public StationTopShowDatastore_Factory(
      Provider<StationTopShowDao> stationTopShowDaoProvider) {
    this.stationTopShowDaoProvider = stationTopShowDaoProvider;
  }

  @Override
  public StationTopShowDatastore get() {
    // Every call returns a new datastore, built around a fresh provider.get() for its DAO; no
    // instance is kept between calls.
    return provideInstance(stationTopShowDaoProvider);
  }

  public static StationTopShowDatastore provideInstance(
      Provider<StationTopShowDao> stationTopShowDaoProvider) {
    return new StationTopShowDatastore(stationTopShowDaoProvider.get());
  }

  public static StationTopShowDatastore_Factory create(
      Provider<StationTopShowDao> stationTopShowDaoProvider) {
    return new StationTopShowDatastore_Factory(stationTopShowDaoProvider);
  }

  public static StationTopShowDatastore newStationTopShowDatastore(
      StationTopShowDao stationTopShowDao) {
    // Builds directly from an existing DAO, with no provider involved.
    return new StationTopShowDatastore(stationTopShowDao);
  }
}
