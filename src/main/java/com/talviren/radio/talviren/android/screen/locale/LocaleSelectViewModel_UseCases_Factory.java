package com.talviren.radio.talviren.android.screen.locale;

import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LocaleSelectViewModel.UseCases around the locale stations use case.
 */
public final class LocaleSelectViewModel_UseCases_Factory implements Factory<LocaleSelectViewModel.UseCases> {
  private final Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider;

  public LocaleSelectViewModel_UseCases_Factory(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider) {
    this.getLocaleStationsProvider = getLocaleStationsProvider;
  }

  @Override
  public LocaleSelectViewModel.UseCases get() {
    return provideInstance(getLocaleStationsProvider);
  }

  public static LocaleSelectViewModel.UseCases provideInstance(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider) {
    return new LocaleSelectViewModel.UseCases(getLocaleStationsProvider.get());
  }

  public static LocaleSelectViewModel_UseCases_Factory create(
      Provider<GetBrandLocaleStationsToSelectUseCase> getLocaleStationsProvider) {
    return new LocaleSelectViewModel_UseCases_Factory(getLocaleStationsProvider);
  }

  /**
   * Builds UseCases from a use case that is already resolved.
   */
  public static LocaleSelectViewModel.UseCases newUseCases(GetBrandLocaleStationsToSelectUseCase getLocaleStations) {
    return new LocaleSelectViewModel.UseCases(getLocaleStations);
  }
}
