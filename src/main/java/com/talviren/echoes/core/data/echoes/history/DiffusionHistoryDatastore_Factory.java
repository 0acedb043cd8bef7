/*
 * Supplies DiffusionHistoryDatastore objects to a Dagger object graph, built around a
 * DiffusionHistoryDao from an injected Provider. get() delegates to the static provideInstance, so
 * both paths construct the datastore the same way. newDiffusionHistoryDatastore builds directly
 * from a DAO the caller already holds.
 */
package com.talviren.echoes.core.data.echoes.history;

import com.talviren.echoes.core.data.echoes.history.dao.DiffusionHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiffusionHistoryDatastore_Factory implements Factory<DiffusionHistoryDatastore> {
  private final Provider<DiffusionHistoryDao> diffusionHistoryDaoProvider;

  public DiffusionHistoryDatastore_Factory(
      Provider<DiffusionHistoryDao> diffusionHistoryDaoProvider) {
    this.diffusionHistoryDaoProvider = diffusionHistoryDaoProvider;
  }

  @Override
  public DiffusionHistoryDatastore get() {
    return provideInstance(diffusionHistoryDaoProvider);
  }

  public static DiffusionHistoryDatastore provideInstance(
      Provider<DiffusionHistoryDao> diffusionHistoryDaoProvider) {
    // The DAO is requested from the provider on every call, and each call returns a new datastore.
    return new DiffusionHistoryDatastore(diffusionHistoryDaoProvider.get());
  }

  public static DiffusionHistoryDatastore_Factory create(
      Provider<DiffusionHistoryDao> diffusionHistoryDaoProvider) {
    return new DiffusionHistoryDatastore_Factory(diffusionHistoryDaoProvider);
  }

  public static DiffusionHistoryDatastore newDiffusionHistoryDatastore(
      DiffusionHistoryDao diffusionHistoryDao) {
    return new DiffusionHistoryDatastore(diffusionHistoryDao);
  }
}
