/*
 * Builds a CategoryDiffusionsViewModel.UseCases bundle from five use-case providers as a Dagger
 * Factory. create stores the providers without resolving them. Each later get() goes through
 * provideInstance, which calls every provider's get() once and hands the five results to the
 * UseCases constructor. newUseCases does the same construction for callers that already hold the
 * use-case instances.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions;

import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDiffusionsViewModel_UseCases_Factory implements Factory<CategoryDiffusionsViewModel.UseCases> {
  /**
   * There is one provider per UseCases constructor argument, kept for the life of the factory so
   * that each get() can resolve them again.
   */
  private final Provider<GetDiffusionsByCategoryIdUseCase> getDiffusionsByCategoryIdProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodProvider;

  private final Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider;

  private final Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider;

  public CategoryDiffusionsViewModel_UseCases_Factory(
      Provider<GetDiffusionsByCategoryIdUseCase> getDiffusionsByCategoryIdProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    this.getDiffusionsByCategoryIdProvider = getDiffusionsByCategoryIdProvider;
    this.playerLaunchAodProvider = playerLaunchAodProvider;
    this.playerPauseAodProvider = playerPauseAodProvider;
    this.trackCategoryUseCaseProvider = trackCategoryUseCaseProvider;
    this.trackPlayDiffusionUseCaseProvider = trackPlayDiffusionUseCaseProvider;
  }

  @Override
  public CategoryDiffusionsViewModel.UseCases get() {
    // Every call builds a fresh UseCases object and nothing is cached here, so whether the inner
    // use cases are shared depends only on what the providers return.
    return provideInstance(getDiffusionsByCategoryIdProvider, playerLaunchAodProvider, playerPauseAodProvider, trackCategoryUseCaseProvider, trackPlayDiffusionUseCaseProvider);
  }

  public static CategoryDiffusionsViewModel.UseCases provideInstance(
      Provider<GetDiffusionsByCategoryIdUseCase> getDiffusionsByCategoryIdProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    // The providers are resolved left to right in constructor order; if one get() throws, the rest
    // are not called and no bundle is produced. All five parameter types differ, so reordering the
    // arguments breaks compilation rather than silently swapping use cases.
    return new CategoryDiffusionsViewModel.UseCases(getDiffusionsByCategoryIdProvider.get(), playerLaunchAodProvider.get(), playerPauseAodProvider.get(), trackCategoryUseCaseProvider.get(), trackPlayDiffusionUseCaseProvider.get());
  }

  /**
   * This only wraps the providers; no use case is resolved until get() is called on the returned
   * factory.
   */
  public static CategoryDiffusionsViewModel_UseCases_Factory create(
      Provider<GetDiffusionsByCategoryIdUseCase> getDiffusionsByCategoryIdProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackCategoryUseCase> trackCategoryUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    return new CategoryDiffusionsViewModel_UseCases_Factory(getDiffusionsByCategoryIdProvider, playerLaunchAodProvider, playerPauseAodProvider, trackCategoryUseCaseProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * This skips the providers entirely and passes the given instances straight to the UseCases
   * constructor, in the same order as provideInstance.
   */
  public static CategoryDiffusionsViewModel.UseCases newUseCases(
      GetDiffusionsByCategoryIdUseCase getDiffusionsByCategoryIdUseCase,
      PlayerLaunchAodUseCase playerLaunchAodUseCase, PlayerPauseAodUseCase playerPauseAodUseCase,
      TrackCategoryUseCase trackCategoryUseCase,
      TrackPlayDiffusionUseCase trackPlayDiffusionUseCase) {
    return new CategoryDiffusionsViewModel.UseCases(getDiffusionsByCategoryIdUseCase, playerLaunchAodUseCase, playerPauseAodUseCase, trackCategoryUseCase, trackPlayDiffusionUseCase);
  }
}
