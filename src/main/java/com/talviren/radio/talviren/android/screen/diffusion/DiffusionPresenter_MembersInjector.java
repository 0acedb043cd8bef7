/*
 * Fills the dependency fields of an existing DiffusionPresenter as a Dagger MembersInjector.
 * Sixteen Provider objects are captured once at construction, and each injectMembers call pulls
 * one value from every provider and writes it straight into the matching presenter field. The
 * static create factory and the public constructor take the same providers in the same order. The
 * static per-field inject methods hold the actual assignments, so other code can set a single
 * field without holding an injector. The only state is the final provider references, so one
 * injector can serve any number of presenter instances.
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter fields this class writes are assigned directly from this package, so they must
 * stay visible to it (not private) for these assignments to compile.
 */
public final class DiffusionPresenter_MembersInjector implements MembersInjector<DiffusionPresenter> {
  /**
   * Providers are kept rather than values, so each dependency is resolved on every injectMembers
   * call instead of once when the injector is built; whether that yields a new or a shared object
   * depends on the provider.
   */
  private final Provider<Context> contextProvider;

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
   * Stores each provider without calling it or checking it for null; a null provider only fails
   * later, with a NullPointerException, when injectMembers calls get on it.
   */
  public DiffusionPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<StartDownloadUseCase> startDownloadUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider,
      Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider,
      Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider,
      Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider,
      Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider) {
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

  /**
   * Static factory that only forwards its arguments, in the same positional order, to the
   * constructor; every parameter has a distinct Provider type argument, so a wrong argument order
   * fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<DiffusionPresenter> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<GetDiffusionUseCase> getDiffusionUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<ShareDiffusionUseCase> shareDiffusionUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<StartDownloadUseCase> startDownloadUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<SaveDownloadImageUseCase> saveDownloadImageUseCaseProvider,
      Provider<TrackDiffusionScreenPlayClickUseCase> trackDiffusionScreenPlayClickUseCaseProvider,
      Provider<TrackDiffusionScreenExpandUseCase> trackDiffusionScreenExpandUseCaseProvider,
      Provider<TrackDiffusionScreenPreviewUseCase> trackDiffusionScreenPreviewUseCaseProvider,
      Provider<TrackShareDiffusionClickUseCase> trackShareDiffusionClickUseCaseProvider) {
    return new DiffusionPresenter_MembersInjector(contextProvider, eventBusProvider, imageLoaderProvider, getDiffusionUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, shareDiffusionUseCaseProvider, trackViewScreenUseCaseProvider, updateFavouriteShowUseCaseProvider, startDownloadUseCaseProvider, cancelDownloadUseCaseProvider, saveDownloadImageUseCaseProvider, trackDiffusionScreenPlayClickUseCaseProvider, trackDiffusionScreenExpandUseCaseProvider, trackDiffusionScreenPreviewUseCaseProvider, trackShareDiffusionClickUseCaseProvider);
  }

  /**
   * Calls get on each provider exactly once per call and assigns the result, in the fixed order
   * below. If a get throws, the fields set before it keep their new values and the later ones keep
   * their old ones, so the presenter can be left partly injected. Calling this twice on one
   * instance overwrites every field with fresh provider results.
   */
  @Override
  public void injectMembers(DiffusionPresenter instance) {
    // No assignment here reads a field set earlier, so the order only decides which fields are
    // already set if a later provider throws.
    injectContext(instance, contextProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectGetDiffusionUseCase(instance, getDiffusionUseCaseProvider.get());
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectShareDiffusionUseCase(instance, shareDiffusionUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    // The download start, cancel and image-save use cases come from three independent provider
    // calls; nothing here ties them to one another or to a shared instance.
    injectStartDownloadUseCase(instance, startDownloadUseCaseProvider.get());
    injectCancelDownloadUseCase(instance, cancelDownloadUseCaseProvider.get());
    injectSaveDownloadImageUseCase(instance, saveDownloadImageUseCaseProvider.get());
    // Adding a presenter dependency means a new provider field, a matching constructor and create
    // parameter, a line in this method and a static inject method, all kept in the same order.
    injectTrackDiffusionScreenPlayClickUseCase(instance, trackDiffusionScreenPlayClickUseCaseProvider.get());
    injectTrackDiffusionScreenExpandUseCase(instance, trackDiffusionScreenExpandUseCaseProvider.get());
    injectTrackDiffusionScreenPreviewUseCase(instance, trackDiffusionScreenPreviewUseCaseProvider.get());
    injectTrackShareDiffusionClickUseCase(instance, trackShareDiffusionClickUseCaseProvider.get());
  }

  /**
   * Each static inject method is a plain field write with no null check: passing null leaves the
   * field null, and passing a value replaces whatever was there.
   */
  public static void injectContext(DiffusionPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectEventBus(DiffusionPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectImageLoader(DiffusionPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectGetDiffusionUseCase(DiffusionPresenter instance,
      GetDiffusionUseCase getDiffusionUseCase) {
    // Assigns the reference itself, so the presenter holds the same object the provider returned,
    // not a copy.
    instance.getDiffusionUseCase = getDiffusionUseCase;
  }

  public static void injectPlayerLaunchAodUseCase(DiffusionPresenter instance,
      PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  public static void injectPlayerPauseAodUseCase(DiffusionPresenter instance,
      PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  public static void injectShareDiffusionUseCase(DiffusionPresenter instance,
      ShareDiffusionUseCase shareDiffusionUseCase) {
    instance.shareDiffusionUseCase = shareDiffusionUseCase;
  }

  public static void injectTrackViewScreenUseCase(DiffusionPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  public static void injectUpdateFavouriteShowUseCase(DiffusionPresenter instance,
      UpdateFavouriteShowUseCase updateFavouriteShowUseCase) {
    instance.updateFavouriteShowUseCase = updateFavouriteShowUseCase;
  }

  public static void injectStartDownloadUseCase(DiffusionPresenter instance,
      StartDownloadUseCase startDownloadUseCase) {
    instance.startDownloadUseCase = startDownloadUseCase;
  }

  public static void injectCancelDownloadUseCase(DiffusionPresenter instance,
      CancelDownloadUseCase cancelDownloadUseCase) {
    instance.cancelDownloadUseCase = cancelDownloadUseCase;
  }

  public static void injectSaveDownloadImageUseCase(DiffusionPresenter instance,
      SaveDownloadImageUseCase saveDownloadImageUseCase) {
    instance.saveDownloadImageUseCase = saveDownloadImageUseCase;
  }

  public static void injectTrackDiffusionScreenPlayClickUseCase(DiffusionPresenter instance,
      TrackDiffusionScreenPlayClickUseCase trackDiffusionScreenPlayClickUseCase) {
    instance.trackDiffusionScreenPlayClickUseCase = trackDiffusionScreenPlayClickUseCase;
  }

  public static void injectTrackDiffusionScreenExpandUseCase(DiffusionPresenter instance,
      TrackDiffusionScreenExpandUseCase trackDiffusionScreenExpandUseCase) {
    instance.trackDiffusionScreenExpandUseCase = trackDiffusionScreenExpandUseCase;
  }

  public static void injectTrackDiffusionScreenPreviewUseCase(DiffusionPresenter instance,
      TrackDiffusionScreenPreviewUseCase trackDiffusionScreenPreviewUseCase) {
    instance.trackDiffusionScreenPreviewUseCase = trackDiffusionScreenPreviewUseCase;
  }

  /**
   * Like the other per-field setters, this can be called on its own to replace just this
   * dependency, for example with a test double, without touching the other fifteen fields.
   */
  public static void injectTrackShareDiffusionClickUseCase(DiffusionPresenter instance,
      TrackShareDiffusionClickUseCase trackShareDiffusionClickUseCase) {
    instance.trackShareDiffusionClickUseCase = trackShareDiffusionClickUseCase;
  }
}
