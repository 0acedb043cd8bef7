/*
 * Fills the purposesModel field of a TVPreferencesDialogActivity: the injector keeps a
 * TVPurposesViewModel provider, and injectMembers reads it once per call and delegates to the
 * static injectPurposesModel.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVPreferencesDialogActivity_MembersInjector implements MembersInjector<TVPreferencesDialogActivity> {
  private final Provider<TVPurposesViewModel> purposesModelProvider;

  public TVPreferencesDialogActivity_MembersInjector(
      Provider<TVPurposesViewModel> purposesModelProvider) {
    this.purposesModelProvider = purposesModelProvider;
  }

  public static MembersInjector<TVPreferencesDialogActivity> create(
      Provider<TVPurposesViewModel> purposesModelProvider) {
    return new TVPreferencesDialogActivity_MembersInjector(purposesModelProvider);
  }

  @Override
  public void injectMembers(TVPreferencesDialogActivity instance) {
    injectPurposesModel(instance, purposesModelProvider.get());
  }

  public static void injectPurposesModel(TVPreferencesDialogActivity instance,
      TVPurposesViewModel purposesModel) {
    // Plain field assignment with no null check, so a null model from the provider is stored as is
    // and any earlier value is overwritten.
    instance.purposesModel = purposesModel;
  }
}
