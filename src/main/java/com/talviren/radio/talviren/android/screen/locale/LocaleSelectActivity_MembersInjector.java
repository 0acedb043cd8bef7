package com.talviren.radio.talviren.android.screen.locale;

import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of LocaleSelectActivity, including the ones declared on its base
 * activity.
 */
public final class LocaleSelectActivity_MembersInjector implements MembersInjector<LocaleSelectActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases>> viewModelFactoryProvider;

  public LocaleSelectActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases>> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LocaleSelectActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases>> viewModelFactoryProvider) {
    return new LocaleSelectActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
  }

  /**
   * The base activity's tracking use case is set first through its own injector, then this
   * activity's factory.
   */
  @Override
  public void injectMembers(LocaleSelectActivity instance) {
    // Uses the shared base injector so the base class fields are set the same way in every
    // activity.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LocaleSelectActivity instance,
      ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases> viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay non-private in
    // LocaleSelectActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
