/*
 * Builds EchoesStationDatastore objects for Dagger. get() resolves an EchoesStationDao from the
 * held provider and passes it to the constructor. create wraps the provider, and
 * newEchoesStationDatastore takes a ready DAO.
 */
package com.talviren.echoes.core.data.echoes.station;

import com.talviren.echoes.core.data.echoes.station.dao.EchoesStationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EchoesStationDatastore_Factory implements Factory<EchoesStationDatastore> {
  private final Provider<EchoesStationDao> echoesStationDaoProvider;

  public EchoesStationDatastore_Factory(Provider<EchoesStationDao> echoesStationDaoProvider) {
    this.echoesStationDaoProvider = echoesStationDaoProvider;
  }

  @Override
  public EchoesStationDatastore get() {
    return provideInstance(echoesStationDaoProvider);
  }

  public static EchoesStationDatastore provideInstance(
      Provider<EchoesStationDao> echoesStationDaoProvider) {
    // Each call makes a datastore with an unloaded cache, so stations cached by one instance are
    // not visible to another.
    return new EchoesStationDatastore(echoesStationDaoProvider.get());
  }

  public static EchoesStationDatastore_Factory create(
      Provider<EchoesStationDao> echoesStationDaoProvider) {
    return new EchoesStationDatastore_Factory(echoesStationDaoProvider);
  }

  public static EchoesStationDatastore newEchoesStationDatastore(EchoesStationDao echoesStationDao) {
    return new EchoesStationDatastore(echoesStationDao);
  }
}
