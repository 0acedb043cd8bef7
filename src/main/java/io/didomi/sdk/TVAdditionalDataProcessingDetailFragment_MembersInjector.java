/*
 * Sets the purposesModel field of a TVAdditionalDataProcessingDetailFragment from a provider:
 * create wraps the provider, and injectMembers fetches one TVPurposesViewModel and passes it to
 * the static injectPurposesModel, which assigns the field directly.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVAdditionalDataProcessingDetailFragment_MembersInjector implements MembersInjector<TVAdditionalDataProcessingDetailFragment> {
  private final Provider<TVPurposesViewModel> purposesModelProvider;

  public TVAdditionalDataProcessingDetailFragment_MembersInjector(
      Provider<TVPurposesViewModel> purposesModelProvider) {
    this.purposesModelProvider = purposesModelProvider;
  }

  public static MembersInjector<TVAdditionalDataProcessingDetailFragment> create(
      Provider<TVPurposesViewModel> purposesModelProvider) {
    return new TVAdditionalDataProcessingDetailFragment_MembersInjector(purposesModelProvider);
  }

  @Override
  public void injectMembers(TVAdditionalDataProcessingDetailFragment instance) {
    // The provider is asked again on each injectMembers call, so injecting the same fragment twice
    // stores whatever the provider returns the second time.
    injectPurposesModel(instance, purposesModelProvider.get());
  }

  public static void injectPurposesModel(TVAdditionalDataProcessingDetailFragment instance,
      TVPurposesViewModel purposesModel) {
    instance.purposesModel = purposesModel;
  }
}
