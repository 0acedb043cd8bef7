/*
 * Assembles an ExploreViewModel.UseCases bundle from eight use cases, each taken from its own
 * provider. The factory stores the providers when it is built and resolves none of them until get
 * is called. get passes them to provideInstance, which asks every provider once and hands the
 * eight results to the UseCases constructor in a fixed order. newUseCases skips the providers for
 * callers that already hold the use case instances.
 */
package com.talviren.radio.talviren.android.screen.explore;

import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.radio.talviren.android.screen.explore.ExploreViewModel.UseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreViewModel_UseCases_Factory implements Factory<ExploreViewModel.UseCases> {
  /**
   * Each provider is kept unresolved, so creating the factory creates no use case; resolution
   * happens on each get call.
   */
  private final Provider<GetExploreDataIfNeededUseCase> getExploreDataIfNeededProvider;

  private final Provider<GetExploreCategoriesUseCase> getExploreCategoriesProvider;

  private final Provider<GetExploreRecentsUseCase> getExploreRecentsProvider;

  private final Provider<GetExploreHighlightsUseCase> getExploreHighlightsProvider;

  private final Provider<GetExploreBestOfUseCase> getExploreBestOfProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodProvider;

  private final Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider;

  /**
   * The argument order matches the field order and the order later passed to UseCases. Because all
   * eight parameter types differ, swapping two arguments fails to compile rather than mixing up
   * use cases.
   */
  public ExploreViewModel_UseCases_Factory(
      Provider<GetExploreDataIfNeededUseCase> getExploreDataIfNeededProvider,
      Provider<GetExploreCategoriesUseCase> getExploreCategoriesProvider,
      Provider<GetExploreRecentsUseCase> getExploreRecentsProvider,
      Provider<GetExploreHighlightsUseCase> getExploreHighlightsProvider,
      Provider<GetExploreBestOfUseCase> getExploreBestOfProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    this.getExploreDataIfNeededProvider = getExploreDataIfNeededProvider;
    this.getExploreCategoriesProvider = getExploreCategoriesProvider;
    this.getExploreRecentsProvider = getExploreRecentsProvider;
    this.getExploreHighlightsProvider = getExploreHighlightsProvider;
    this.getExploreBestOfProvider = getExploreBestOfProvider;
    this.playerLaunchAodProvider = playerLaunchAodProvider;
    this.playerPauseAodProvider = playerPauseAodProvider;
    this.trackPlayDiffusionUseCaseProvider = trackPlayDiffusionUseCaseProvider;
  }

  /**
   * Delegates to the static provideInstance with all stored providers, so each get builds a new
   * UseCases object. Whether its members are shared with earlier bundles depends on each
   * provider's own scoping.
   */
  @Override
  public UseCases get() {
    return provideInstance(getExploreDataIfNeededProvider, getExploreCategoriesProvider, getExploreRecentsProvider, getExploreHighlightsProvider, getExploreBestOfProvider, playerLaunchAodProvider, playerPauseAodProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * Static, so the same construction path can be used without a factory instance. Nothing here
   * checks the results, so a provider returning null passes that null straight into UseCases.
   */
  public static UseCases provideInstance(
      Provider<GetExploreDataIfNeededUseCase> getExploreDataIfNeededProvider,
      Provider<GetExploreCategoriesUseCase> getExploreCategoriesProvider,
      Provider<GetExploreRecentsUseCase> getExploreRecentsProvider,
      Provider<GetExploreHighlightsUseCase> getExploreHighlightsProvider,
      Provider<GetExploreBestOfUseCase> getExploreBestOfProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    // The providers are called left to right in parameter order, so any side effects of their get
    // methods happen in that sequence.
    return new UseCases(getExploreDataIfNeededProvider.get(), getExploreCategoriesProvider.get(), getExploreRecentsProvider.get(), getExploreHighlightsProvider.get(), getExploreBestOfProvider.get(), playerLaunchAodProvider.get(), playerPauseAodProvider.get(), trackPlayDiffusionUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor: it wraps the same eight providers without resolving any
   * of them.
   */
  public static ExploreViewModel_UseCases_Factory create(
      Provider<GetExploreDataIfNeededUseCase> getExploreDataIfNeededProvider,
      Provider<GetExploreCategoriesUseCase> getExploreCategoriesProvider,
      Provider<GetExploreRecentsUseCase> getExploreRecentsProvider,
      Provider<GetExploreHighlightsUseCase> getExploreHighlightsProvider,
      Provider<GetExploreBestOfUseCase> getExploreBestOfProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    return new ExploreViewModel_UseCases_Factory(getExploreDataIfNeededProvider, getExploreCategoriesProvider, getExploreRecentsProvider, getExploreHighlightsProvider, getExploreBestOfProvider, playerLaunchAodProvider, playerPauseAodProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * Builds a UseCases directly from ready instances and bypasses the providers entirely, so
   * nothing is resolved here. The argument order is the same as the UseCases constructor's.
   */
  public static UseCases newUseCases(
      GetExploreDataIfNeededUseCase getExploreDataIfNeededUseCase,
      GetExploreCategoriesUseCase getExploreCategoriesUseCase,
      GetExploreRecentsUseCase getExploreRecentsUseCase,
      GetExploreHighlightsUseCase getExploreHighlightsUseCase,
      GetExploreBestOfUseCase getExploreBestOfUseCase, PlayerLaunchAodUseCase playerLaunchAodUseCase,
      PlayerPauseAodUseCase playerPauseAodUseCase,
      TrackPlayDiffusionUseCase trackPlayDiffusionUseCase) {
    return new UseCases(getExploreDataIfNeededUseCase, getExploreCategoriesUseCase, getExploreRecentsUseCase, getExploreHighlightsUseCase, getExploreBestOfUseCase, playerLaunchAodUseCase, playerPauseAodUseCase, trackPlayDiffusionUseCase);
  }
}
