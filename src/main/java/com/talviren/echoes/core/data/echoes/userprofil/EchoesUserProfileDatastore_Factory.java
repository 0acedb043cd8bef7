/*
 * Builds EchoesUserProfileDatastore objects for Dagger: get() pulls a UserProfileDao from the
 * stored provider on each call and passes it to the constructor, so every call yields a new
 * datastore. create wraps a provider, and newEchoesUserProfileDatastore builds one directly from a
 * given DAO.
 */
package com.talviren.echoes.core.data.echoes.userprofil;

import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EchoesUserProfileDatastore_Factory implements Factory<EchoesUserProfileDatastore> {
  private final Provider<UserProfileDao> userProfileDaoProvider;

  public EchoesUserProfileDatastore_Factory(Provider<UserProfileDao> userProfileDaoProvider) {
    this.userProfileDaoProvider = userProfileDaoProvider;
  }

  @Override
  public EchoesUserProfileDatastore get() {
    return provideInstance(userProfileDaoProvider);
  }

  public static EchoesUserProfileDatastore provideInstance(
      Provider<UserProfileDao> userProfileDaoProvider) {
    // The provider is only asked for a DAO here, at build time, not when the factory is made.
    return new EchoesUserProfileDatastore(userProfileDaoProvider.get());
  }

  public static EchoesUserProfileDatastore_Factory create(
      Provider<UserProfileDao> userProfileDaoProvider) {
    return new EchoesUserProfileDatastore_Factory(userProfileDaoProvider);
  }

  public static EchoesUserProfileDatastore newEchoesUserProfileDatastore(
      UserProfileDao userProfileDao) {
    return new EchoesUserProfileDatastore(userProfileDao);
  }
}
