/*
 * Dagger factory that builds DiffusionPresenter instances. It holds sixteen providers, one per
 * dependency, and each get() creates a new presenter with its no-argument constructor, then sets
 * every dependency through DiffusionPresenter_MembersInjector's static setters. Providers are
 * called on each build, so whether two presenters share a dependency depends on how each provider
 * is bound. create wraps the constructor, provideInstance does the building from any set of
 * providers, and newDiffusionPresenter returns a bare presenter with nothing injected.
 */
package com.talviren.radio.talviren.android.screen.diffusion;

import android.content.Context;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiffusionPresenter_Factory implements Factory<DiffusionPresenter> {
  /**
   * Providers are stored rather than resolved, so nothing is fetched until get() runs, and then
   * each provider is called exactly once for that presenter.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved again on every build, so presenters share one EventBus only if this provider returns
   * the same bus each time.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider;

  private final Provider<StartDownloadUseCase> startDownloadUseCaseProvider;

  private final Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider;

  private final Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider;

  private final Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider;

  private final Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider;

  private final Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider;

  private final Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider;

  /**
   * Only stores references and calls none of the sixteen providers, so building the factory is
   * cheap. A null provider is not rejected here; it fails with a NullPointerException only when
   * get() reaches it. Argument order matches both the field order and provideInstance's parameter
   * order.
   */
  public DiffusionPresenter_Factory(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider, Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider, Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider, Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider, Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider, Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider, Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider, Provider<StartDownloadUseCase> startDownloadUseCaseProvider, Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider, Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider, Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider, Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider, Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider, Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.getDiffusionUseCaseProvider = getDiffusionUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.shareDiffusionUseCaseProvider = shareDiffusionUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.updateFavouriteShowUseCaseProvider = updateFavouriteShowUseCaseProvider;
    this.startDownloadUseCaseProvider = startDownloadUseCaseProvider;
    this.cancelDownloadUseCaseProvider = cancelDownloadUseCaseProvider;
    this.saveDownloadImageUseCaseProvider = saveDownloadImageUseCaseProvider;
    this.trackDiffusionScreenPlayClickUseCaseProvider = trackDiffusionScreenPlayClickUseCaseProvider;
    this.trackDiffusionScreenExpandUseCaseProvider = trackDiffusionScreenExpandUseCaseProvider;
    this.trackDiffusionScreenPreviewUseCaseProvider = trackDiffusionScreenPreviewUseCaseProvider;
    this.trackShareDiffusionClickUseCaseProvider = trackShareDiffusionClickUseCaseProvider;
  }

  @Override
  public DiffusionPresenter get() {
    // Delegates to the static provideInstance so the same building steps also work without a
    // factory object. Nothing is cached, so each call returns a distinct presenter.
    return provideInstance(contextProvider, eventBusProvider, imageLoaderProvider, getDiffusionUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, shareDiffusionUseCaseProvider, trackViewScreenUseCaseProvider, updateFavouriteShowUseCaseProvider, startDownloadUseCaseProvider, cancelDownloadUseCaseProvider, saveDownloadImageUseCaseProvider, trackDiffusionScreenPlayClickUseCaseProvider, trackDiffusionScreenExpandUseCaseProvider, trackDiffusionScreenPreviewUseCaseProvider, trackShareDiffusionClickUseCaseProvider);
  }

  /**
   * Takes providers rather than resolved values, so every dependency is fetched at build time, in
   * the order the inject calls below appear. Being static, it works with any sixteen providers,
   * not only the ones this factory holds.
   */
  public static DiffusionPresenter provideInstance(
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider, Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider, Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider, Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider, Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider, Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider, Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider, Provider<StartDownloadUseCase> startDownloadUseCaseProvider, Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider, Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider, Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider, Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider, Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider, Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider) {
    // Built with no arguments; its dependencies arrive only through the setter calls that follow.
    DiffusionPresenter instance = new DiffusionPresenter();
    // Providers are called in this fixed order, context first. If one throws, the exception
    // propagates out of get() and the partly injected instance is dropped, never returned.
    DiffusionPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DiffusionPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    DiffusionPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DiffusionPresenter_MembersInjector.injectGetDiffusionUseCase(instance, getDiffusionUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectShareDiffusionUseCase(instance, shareDiffusionUseCaseProvider.get());
    // Each inject call takes the instance and one value already resolved here in the factory, so
    // the setter only has to store it.
    DiffusionPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectStartDownloadUseCase(instance, startDownloadUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectCancelDownloadUseCase(instance, cancelDownloadUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectSaveDownloadImageUseCase(instance, saveDownloadImageUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenPlayClickUseCase(instance, trackDiffusionScreenPlayClickUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenExpandUseCase(instance, trackDiffusionScreenExpandUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenPreviewUseCase(instance, trackDiffusionScreenPreviewUseCaseProvider.get());
    DiffusionPresenter_MembersInjector.injectTrackShareDiffusionClickUseCase(instance, trackShareDiffusionClickUseCaseProvider.get());
    // Returned fully injected: each of the sixteen providers has been called once for this
    // instance.
    return instance;
  }

  /**
   * Static equivalent of the constructor. Keeping one factory and calling get() repeatedly gives a
   * new presenter each time, while the providers themselves are shared across those calls.
   */
  public static DiffusionPresenter_Factory create(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider, Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider, Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider, Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider, Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider, Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider, Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider, Provider<StartDownloadUseCase> startDownloadUseCaseProvider, Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider, Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider, Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider, Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider, Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider, Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider) {
    return new DiffusionPresenter_Factory(contextProvider, eventBusProvider, imageLoaderProvider, getDiffusionUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, shareDiffusionUseCaseProvider, trackViewScreenUseCaseProvider, updateFavouriteShowUseCaseProvider, startDownloadUseCaseProvider, cancelDownloadUseCaseProvider, saveDownloadImageUseCaseProvider, trackDiffusionScreenPlayClickUseCaseProvider, trackDiffusionScreenExpandUseCaseProvider, trackDiffusionScreenPreviewUseCaseProvider, trackShareDiffusionClickUseCaseProvider);
  }

  /**
   * Unlike get(), sets no dependencies at all. A presenter from here has none of the sixteen
   * values until they are injected, as provideInstance does through
   * DiffusionPresenter_MembersInjector.
   */
  public static DiffusionPresenter newDiffusionPresenter() {
    return new DiffusionPresenter();
  }
}
