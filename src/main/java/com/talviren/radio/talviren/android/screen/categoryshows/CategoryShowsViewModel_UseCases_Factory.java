/*
 * Builds a CategoryShowsViewModel.UseCases bundle as a Dagger Factory from providers of
 * GetShowsByCategoryIdUseCase, UpdateFavouriteShowUseCase and TrackCategoryUseCase. create only
 * stores the providers. Each get() goes through provideInstance, which resolves all three and
 * passes them to the UseCases constructor, while newUseCases takes ready instances instead.
 */
package com.talviren.radio.talviren.android.screen.categoryshows;

import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryShowsViewModel_UseCases_Factory implements Factory<CategoryShowsViewModel.UseCases> {
  private final Provider<GetShowsByCategoryIdUseCase> getShowsByCategoryIdProvider;

  private final Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseProvider;

  private final Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider;

  public CategoryShowsViewModel_UseCases_Factory(
      Provider<GetShowsByCategoryIdUseCase> getShowsByCategoryIdProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider) {
    this.getShowsByCategoryIdProvider = getShowsByCategoryIdProvider;
    this.updateFavouriteShowUseProvider = updateFavouriteShowUseProvider;
    this.trackCategoryUseCaseProvider = trackCategoryUseCaseProvider;
  }

  @Override
  public CategoryShowsViewModel.UseCases get() {
    // Nothing is cached: every call constructs a new UseCases and asks each provider again.
    return provideInstance(getShowsByCategoryIdProvider, updateFavouriteShowUseProvider, trackCategoryUseCaseProvider);
  }

  public static CategoryShowsViewModel.UseCases provideInstance(
      Provider<GetShowsByCategoryIdUseCase> getShowsByCategoryIdProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider) {
    // Arguments are evaluated left to right, so the providers are asked in constructor order, and
    // an exception from any of them stops the build before the later ones run. Each parameter type
    // differs, so a reordering fails to compile.
    return new CategoryShowsViewModel.UseCases(getShowsByCategoryIdProvider.get(), updateFavouriteShowUseProvider.get(), trackCategoryUseCaseProvider.get());
  }

  public static CategoryShowsViewModel_UseCases_Factory create(
      Provider<GetShowsByCategoryIdUseCase> getShowsByCategoryIdProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider) {
    return new CategoryShowsViewModel_UseCases_Factory(getShowsByCategoryIdProvider, updateFavouriteShowUseProvider, trackCategoryUseCaseProvider);
  }

  /**
   * This is for callers that already hold the three use cases; the arguments are forwarded
   * unchanged in the same order provideInstance uses.
   */
  public static CategoryShowsViewModel.UseCases newUseCases(
      GetShowsByCategoryIdUseCase getShowsByCategoryIdUseCase,
      UpdateFavouriteShowUseCase updateFavouriteShowUseCase,
      TrackCategoryUseCase trackCategoryUseCase) {
    return new CategoryShowsViewModel.UseCases(getShowsByCategoryIdUseCase, updateFavouriteShowUseCase, trackCategoryUseCase);
  }
}
