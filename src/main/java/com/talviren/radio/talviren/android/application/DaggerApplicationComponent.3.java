package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase_Factory;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase_Factory;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase_Factory;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase_Factory;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase_Factory;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase_Factory;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsViewModel;
import com.talviren.radio.talviren.android.screen.base.BaseViewModel;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsViewModel;
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsViewModel;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter_Factory;
import com.talviren.radio.talviren.android.screen.explore.ExploreViewModel;
import com.talviren.radio.talviren.android.screen.library.LibraryViewModel;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesPresenter;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesPresenter_Factory;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter_Factory;
import com.talviren.radio.talviren.android.screen.standby.StandbyViewModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Object graph for the application. No getter here caches its result: each call builds a new
 * object tree, so two callers of the same getter never share a use case, presenter or view model
 * provider built here.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Must be assigned before any getter below runs. Every view model provider reads it through
   * get(), and a null field fails with a NullPointerException at that point rather than at setup.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Read once per object built. Each use case takes the bus in its constructor, so whether two use
   * cases share a bus depends on this provider, not on the getters.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Two steps, in this order: the factory constructs the object with the bus, then the inject step
   * fills its members. Callers receive only the object returned by the inject step, so they never
   * see one whose members are still unset.
   */
  private GetAlarmStationListUseCase getGetAlarmStationListUseCase() {
    return injectGetAlarmStationListUseCase(GetAlarmStationListUseCase_Factory.newGetAlarmStationListUseCase(provideEventBusProvider.get()));
  }

  private AddNewAlarmUseCase getAddNewAlarmUseCase() {
    return injectAddNewAlarmUseCase(AddNewAlarmUseCase_Factory.newAddNewAlarmUseCase(provideEventBusProvider.get()));
  }

  /**
   * The argument order has to match the UseCases constructor: station list first, then add-alarm.
   * Both values are use case types, so swapping them is caught only if their types differ.
   */
  private AlarmsViewModel.UseCases getUseCases3() {
    return new AlarmsViewModel.UseCases(getGetAlarmStationListUseCase(), getAddNewAlarmUseCase());
  }

  /**
   * Screens without their own parameters use Object as the parameter type. Argument order is
   * context, bus, base use cases, then the screen's UseCases, and every provider in this class
   * follows it.
   */
  private BaseViewModel.ViewModelProvider<Object, AlarmsViewModel.UseCases> getViewModelProviderOfObjectAndUseCases() {
    return new BaseViewModel.ViewModelProvider<Object, AlarmsViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases3());
  }

  /**
   * A fresh factory and provider come with each call, so view model state is not shared through
   * this method between callers.
   */
  private ViewModelFactory<AlarmsViewModel.UseCases> getViewModelFactoryOfUseCases() {
    return new ViewModelFactory<AlarmsViewModel.UseCases>(getViewModelProviderOfObjectAndUseCases());
  }

  private GetStandbyPreferenceUseCase getGetStandbyPreferenceUseCase() {
    return injectGetStandbyPreferenceUseCase(GetStandbyPreferenceUseCase_Factory.newGetStandbyPreferenceUseCase(provideEventBusProvider.get()));
  }

  private SetStandbyPreferenceUseCase getSetStandbyPreferenceUseCase() {
    return injectSetStandbyPreferenceUseCase(SetStandbyPreferenceUseCase_Factory.newSetStandbyPreferenceUseCase(provideEventBusProvider.get()));
  }

  /**
   * The stop-live use case comes from a getter outside this block. It is passed first, ahead of
   * the two standby preference use cases.
   */
  private StandbyViewModel.UseCases getUseCases4() {
    return new StandbyViewModel.UseCases(getPlayerStopLiveUseCase(), getGetStandbyPreferenceUseCase(), getSetStandbyPreferenceUseCase());
  }

  private BaseViewModel.ViewModelProvider<Object, StandbyViewModel.UseCases> getViewModelProviderOfObjectAndUseCases2() {
    return new BaseViewModel.ViewModelProvider<Object, StandbyViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases4());
  }

  private ViewModelFactory<StandbyViewModel.UseCases> getViewModelFactoryOfUseCases2() {
    return new ViewModelFactory<StandbyViewModel.UseCases>(getViewModelProviderOfObjectAndUseCases2());
  }

  private GetDiffusionsNewReleasesUseCase getGetDiffusionsNewReleasesUseCase() {
    return injectGetDiffusionsNewReleasesUseCase(GetDiffusionsNewReleasesUseCase_Factory.newGetDiffusionsNewReleasesUseCase(provideEventBusProvider.get()));
  }

  private GetFavouriteShowIdsUseCase getGetFavouriteShowIdsUseCase() {
    return injectGetFavouriteShowIdsUseCase(GetFavouriteShowIdsUseCase_Factory.newGetFavouriteShowIdsUseCase(provideEventBusProvider.get()));
  }

  /**
   * The presenter is constructed with no arguments. Everything it depends on is supplied by the
   * inject step, so it cannot use those members inside its constructor.
   */
  private NewReleasesPresenter getNewReleasesPresenter() {
    return injectNewReleasesPresenter(NewReleasesPresenter_Factory.newNewReleasesPresenter());
  }

  private GetDownloadPodcastsUseCase getGetDownloadPodcastsUseCase() {
    return injectGetDownloadPodcastsUseCase(GetDownloadPodcastsUseCase_Factory.newGetDownloadPodcastsUseCase(provideEventBusProvider.get()));
  }

  private GetDownloadPodcastUseCase getGetDownloadPodcastUseCase() {
    return injectGetDownloadPodcastUseCase(GetDownloadPodcastUseCase_Factory.newGetDownloadPodcastUseCase(provideEventBusProvider.get()));
  }

  private CancelDownloadUseCase getCancelDownloadUseCase() {
    return injectCancelDownloadUseCase(CancelDownloadUseCase_Factory.newCancelDownloadUseCase(provideEventBusProvider.get()));
  }

  private DeleteDownloadPodcastsUseCase getDeleteDownloadPodcastsUseCase() {
    return injectDeleteDownloadPodcastsUseCase(DeleteDownloadPodcastsUseCase_Factory.newDeleteDownloadPodcastsUseCase(provideEventBusProvider.get()));
  }

  private TrackPlayDiffusionUseCase getTrackPlayDiffusionUseCase() {
    return injectTrackPlayDiffusionUseCase(TrackPlayDiffusionUseCase_Factory.newTrackPlayDiffusionUseCase(provideEventBusProvider.get()));
  }

  /**
   * Same pattern as the other presenters: built without arguments, then filled by its inject step.
   */
  private DownloadPodcastsPresenter getDownloadPodcastsPresenter() {
    return injectDownloadPodcastsPresenter(DownloadPodcastsPresenter_Factory.newDownloadPodcastsPresenter());
  }

  private GetShowsByCategoryIdUseCase getGetShowsByCategoryIdUseCase() {
    return injectGetShowsByCategoryIdUseCase(GetShowsByCategoryIdUseCase_Factory.newGetShowsByCategoryIdUseCase(provideEventBusProvider.get()));
  }

  private TrackCategoryUseCase getTrackCategoryUseCase() {
    return injectTrackCategoryUseCase(TrackCategoryUseCase_Factory.newTrackCategoryUseCase(provideEventBusProvider.get()));
  }

  /**
   * The update-favourite use case is placed between the two use cases defined just above it, in
   * the order the constructor expects.
   */
  private CategoryShowsViewModel.UseCases getUseCases5() {
    return new CategoryShowsViewModel.UseCases(getGetShowsByCategoryIdUseCase(), getUpdateFavouriteShowUseCase(), getTrackCategoryUseCase());
  }

  /**
   * This screen takes typed Params, so it is paired with ViewModelFactoryWithParams below rather
   * than ViewModelFactory.
   */
  private BaseViewModel.ViewModelProvider<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases> getViewModelProviderOfParamsAndUseCases3(
      ) {
    return new BaseViewModel.ViewModelProvider<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases5());
  }

  /**
   * The type arguments must be the same Params and UseCases pair as the provider's. The numeric
   * suffixes only tell apart getters whose types share a simple name.
   */
  private ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases> getViewModelFactoryWithParamsOfParamsAndUseCases3(
      ) {
    return new ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases>(getViewModelProviderOfParamsAndUseCases3());
  }

  private GetDiffusionsByCategoryIdUseCase getGetDiffusionsByCategoryIdUseCase() {
    return injectGetDiffusionsByCategoryIdUseCase(GetDiffusionsByCategoryIdUseCase_Factory.newGetDiffusionsByCategoryIdUseCase(provideEventBusProvider.get()));
  }

  /**
   * Track-category and track-play-diffusion are built again here. These are separate instances
   * from the ones the category shows and explore screens receive.
   */
  private CategoryDiffusionsViewModel.UseCases getUseCases6() {
    return new CategoryDiffusionsViewModel.UseCases(getGetDiffusionsByCategoryIdUseCase(), getPlayerLaunchAodUseCase(), getPlayerPauseAodUseCase(), getTrackCategoryUseCase(), getTrackPlayDiffusionUseCase());
  }

  private BaseViewModel.ViewModelProvider<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases> getViewModelProviderOfParamsAndUseCases4(
      ) {
    return new BaseViewModel.ViewModelProvider<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases6());
  }

  private ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases> getViewModelFactoryWithParamsOfParamsAndUseCases4(
      ) {
    return new ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>(getViewModelProviderOfParamsAndUseCases4());
  }

  private GetExploreDataIfNeededUseCase getGetExploreDataIfNeededUseCase() {
    return injectGetExploreDataIfNeededUseCase(GetExploreDataIfNeededUseCase_Factory.newGetExploreDataIfNeededUseCase(provideEventBusProvider.get()));
  }

  private GetExploreCategoriesUseCase getGetExploreCategoriesUseCase() {
    return injectGetExploreCategoriesUseCase(GetExploreCategoriesUseCase_Factory.newGetExploreCategoriesUseCase(provideEventBusProvider.get()));
  }

  private GetExploreRecentsUseCase getGetExploreRecentsUseCase() {
    return injectGetExploreRecentsUseCase(GetExploreRecentsUseCase_Factory.newGetExploreRecentsUseCase(provideEventBusProvider.get()));
  }

  private GetExploreHighlightsUseCase getGetExploreHighlightsUseCase() {
    return injectGetExploreHighlightsUseCase(GetExploreHighlightsUseCase_Factory.newGetExploreHighlightsUseCase(provideEventBusProvider.get()));
  }

  private GetExploreBestOfUseCase getGetExploreBestOfUseCase() {
    return injectGetExploreBestOfUseCase(GetExploreBestOfUseCase_Factory.newGetExploreBestOfUseCase(provideEventBusProvider.get()));
  }

  /**
   * Eight use cases, passed in the constructor's order: data-if-needed, categories, recents,
   * highlights, best-of, launch, pause, track-play. Several share a type shape, so a reordering
   * may still compile.
   */
  private ExploreViewModel.UseCases getUseCases7() {
    return new ExploreViewModel.UseCases(getGetExploreDataIfNeededUseCase(), getGetExploreCategoriesUseCase(), getGetExploreRecentsUseCase(), getGetExploreHighlightsUseCase(), getGetExploreBestOfUseCase(), getPlayerLaunchAodUseCase(), getPlayerPauseAodUseCase(), getTrackPlayDiffusionUseCase());
  }

  /**
   * Explore has no parameters, so it uses Object and pairs with ViewModelFactory like the alarm,
   * standby and library screens.
   */
  private BaseViewModel.ViewModelProvider<Object, ExploreViewModel.UseCases> getViewModelProviderOfObjectAndUseCases3(
      ) {
    return new BaseViewModel.ViewModelProvider<Object, ExploreViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases7());
  }

  private ViewModelFactory<ExploreViewModel.UseCases> getViewModelFactoryOfUseCases3() {
    return new ViewModelFactory<ExploreViewModel.UseCases>(getViewModelProviderOfObjectAndUseCases3());
  }

  private StartBrandHomeDisplayUseCase getStartBrandHomeDisplayUseCase() {
    return injectStartBrandHomeDisplayUseCase(StartBrandHomeDisplayUseCase_Factory.newStartBrandHomeDisplayUseCase(provideEventBusProvider.get()));
  }

  private StopBrandHomeDisplayUseCase getStopBrandHomeDisplayUseCase() {
    return injectStopBrandHomeDisplayUseCase(StopBrandHomeDisplayUseCase_Factory.newStopBrandHomeDisplayUseCase(provideEventBusProvider.get()));
  }

  private TrackHomeCardClickUseCase getTrackHomeCardClickUseCase() {
    return injectTrackHomeCardClickUseCase(TrackHomeCardClickUseCase_Factory.newTrackHomeCardClickUseCase(provideEventBusProvider.get()));
  }

  private TrackHomePreviewShowingUseCase getTrackHomePreviewShowingUseCase() {
    return injectTrackHomePreviewShowingUseCase(TrackHomePreviewShowingUseCase_Factory.newTrackHomePreviewShowingUseCase(provideEventBusProvider.get()));
  }

  private TrackHomePreviewShownUseCase getTrackHomePreviewShownUseCase() {
    return injectTrackHomePreviewShownUseCase(TrackHomePreviewShownUseCase_Factory.newTrackHomePreviewShownUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built without arguments and filled by its inject step. The brand display and home tracking
   * getters above produce new instances on every call.
   */
  private RadioPresenter getRadioPresenter() {
    return injectRadioPresenter(RadioPresenter_Factory.newRadioPresenter());
  }

  private GetLibraryItemsUseCase getGetLibraryItemsUseCase() {
    return injectGetLibraryItemsUseCase(GetLibraryItemsUseCase_Factory.newGetLibraryItemsUseCase(provideEventBusProvider.get()));
  }

  private GetDownloadPodcastsCountUseCase getGetDownloadPodcastsCountUseCase() {
    return injectGetDownloadPodcastsCountUseCase(GetDownloadPodcastsCountUseCase_Factory.newGetDownloadPodcastsCountUseCase(provideEventBusProvider.get()));
  }

  /**
   * The library items use case is passed first and the download count second, matching the
   * constructor.
   */
  private LibraryViewModel.UseCases getUseCases8() {
    return new LibraryViewModel.UseCases(getGetLibraryItemsUseCase(), getGetDownloadPodcastsCountUseCase());
  }

  private BaseViewModel.ViewModelProvider<Object, LibraryViewModel.UseCases> getViewModelProviderOfObjectAndUseCases4(
      ) {
    return new BaseViewModel.ViewModelProvider<Object, LibraryViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases8());
  }

  private ViewModelFactory<LibraryViewModel.UseCases> getViewModelFactoryOfUseCases4() {
    return new ViewModelFactory<LibraryViewModel.UseCases>(getViewModelProviderOfObjectAndUseCases4());
  }

  private SettingsSyncAudioQualityUseCase getSettingsSyncAudioQualityUseCase() {
    return injectSettingsSyncAudioQualityUseCase(SettingsSyncAudioQualityUseCase_Factory.newSettingsSyncAudioQualityUseCase(provideEventBusProvider.get()));
  }

  /**
   * Like the other use cases, this one gets the bus at construction and its members through the
   * inject step.
   */
  private PlayerSeekToAodUseCase getPlayerSeekToAodUseCase() {
    return injectPlayerSeekToAodUseCase(PlayerSeekToAodUseCase_Factory.newPlayerSeekToAodUseCase(provideEventBusProvider.get()));
  }

}
