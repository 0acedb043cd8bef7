/*
 * Builds DownloadPodcastsPresenter objects from fourteen providers. Six of them feed fields of the
 * base presenter (context, event bus, cast and Play Services use cases), and eight feed the
 * screen's own download, player and analytics use cases. The constructor and create only store the
 * providers, and nothing is resolved until get() runs. Each get() delegates to provideInstance,
 * which constructs a presenter with no arguments and then sets every field through the static
 * setters of the two members injectors, base class first. The assignment order matches
 * DownloadPodcastsPresenter_MembersInjector.injectMembers, so both paths wire a presenter the same
 * way.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadPodcastsPresenter_Factory implements Factory<DownloadPodcastsPresenter> {
  /**
   * None of these providers is checked or called in the constructor. A null provider therefore
   * shows up only as an exception inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  private final Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider;

  private final Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider;

  private final Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider;

  private final Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider;

  /**
   * Every parameter has a distinct type, so a misplaced argument fails to compile. The same
   * fourteen-slot order is repeated in create and provideInstance.
   */
  public DownloadPodcastsPresenter_Factory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider,
      Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.getDownloadPodcastsUseCaseProvider = getDownloadPodcastsUseCaseProvider;
    this.getDownloadPodcastUseCaseProvider = getDownloadPodcastUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.cancelDownloadUseCaseProvider = cancelDownloadUseCaseProvider;
    this.deleteDownloadPodcastsUseCaseProvider = deleteDownloadPodcastsUseCaseProvider;
    this.trackPlayDiffusionUseCaseProvider = trackPlayDiffusionUseCaseProvider;
  }

  /**
   * This factory keeps no instance, so each call builds a brand-new presenter. Any sharing must
   * come from how the binding that uses the factory is scoped.
   */
  @Override
  public DownloadPodcastsPresenter get() {
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDownloadPodcastsUseCaseProvider, getDownloadPodcastUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, cancelDownloadUseCaseProvider, deleteDownloadPodcastsUseCaseProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * Static, so a caller holding only the providers can build a presenter without a factory object.
   * The result is wired the same way as one from get() on a factory built from the same providers.
   */
  public static DownloadPodcastsPresenter provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider,
      Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    // The presenter comes from its no-argument constructor, so every dependency arrives later by
    // field assignment. Until the matching setter runs, each field keeps its default value.
    DownloadPodcastsPresenter instance = new DownloadPodcastsPresenter();
    // Base-presenter fields are set before the screen fields. If any provider throws, the fields
    // after it stay unset and no presenter is returned.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // The remaining eight assignments reuse the static setters of
    // DownloadPodcastsPresenter_MembersInjector, the same ones its injectMembers calls. Each field
    // is therefore written in exactly one place for both paths.
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastsUseCase(instance, getDownloadPodcastsUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastUseCase(instance, getDownloadPodcastUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectCancelDownloadUseCase(instance, cancelDownloadUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectDeleteDownloadPodcastsUseCase(instance, deleteDownloadPodcastsUseCaseProvider.get());
    DownloadPodcastsPresenter_MembersInjector.injectTrackPlayDiffusionUseCase(instance, trackPlayDiffusionUseCaseProvider.get());
    // For example, with all fourteen providers returning fixed objects, two calls return two
    // distinct presenters that hold the same fourteen references.
    return instance;
  }

  /**
   * Only wraps the providers in a new factory. No provider is called here, so creating the factory
   * never builds a dependency.
   */
  public static DownloadPodcastsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider,
      Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    return new DownloadPodcastsPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDownloadPodcastsUseCaseProvider, getDownloadPodcastUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, cancelDownloadUseCaseProvider, deleteDownloadPodcastsUseCaseProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * Returns a presenter with none of its fields set. Its use-case fields stay unset until
   * something such as injectMembers fills them.
   */
  public static DownloadPodcastsPresenter newDownloadPodcastsPresenter() {
    return new DownloadPodcastsPresenter();
  }
}
