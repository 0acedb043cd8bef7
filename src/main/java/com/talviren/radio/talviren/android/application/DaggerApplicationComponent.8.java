package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase_MembersInjector;
import com.talviren.echoes.core.domain.category.CategoryDomain;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.ExploreDomain;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase_MembersInjector;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseFragmentPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsActivity;
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.contacts.ContactsActivity;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsActivity;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment;
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment_MembersInjector;
import com.talviren.radio.talviren.android.screen.home.items.HomeListItemsProvider;
import com.talviren.radio.talviren.android.screen.library.LibraryFragment;
import com.talviren.radio.talviren.android.screen.library.LibraryFragment_MembersInjector;
import com.talviren.radio.talviren.android.screen.radio.RadioFragment;
import com.talviren.radio.talviren.android.screen.radio.RadioFragment_MembersInjector;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity;
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment;
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Component that fills already-created screens, presenters and use cases with their dependencies.
 * Each inject method sets the members of the instance it is given and returns that same instance,
 * so a caller can inject and use it in one expression.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field must be assigned before any inject method runs. A null field makes the
   * first get() on it throw NullPointerException.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<DownloadDomain> provideDownloadDomainProvider;

  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  private Provider<ShowDomain> provideShowDomainProvider;

  private Provider<ExploreDomain> provideExploreDomainProvider;

  private Provider<CategoryDomain> provideCategoryDomainProvider;

  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<BrandDomain> provideBrandDomainProvider;

  private Provider<SettingsDomain> provideSettingsDomainProvider;

  /**
   * Single-domain use case: the domain is read from its provider at call time, not when the
   * component is built.
   */
  private DeleteDownloadPodcastsUseCase injectDeleteDownloadPodcastsUseCase(
      DeleteDownloadPodcastsUseCase instance) {
    DeleteDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  /**
   * One of several tracking use cases that each receive AnalyticDomain from the same provider.
   */
  private TrackPlayDiffusionUseCase injectTrackPlayDiffusionUseCase(
      TrackPlayDiffusionUseCase instance) {
    TrackPlayDiffusionUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Base-presenter members are set first, then the download-screen members, following the class
   * hierarchy. Use cases come from getter calls, so each injection receives whatever those getters
   * return at that moment. Domains and shared services come from the provider fields.
   */
  private DownloadPodcastsPresenter injectDownloadPodcastsPresenter(
      DownloadPodcastsPresenter instance) {
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(
        instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(
        instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(
        instance, getOnPlayServicesUpdateCanceledUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastsUseCase(
        instance, getGetDownloadPodcastsUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastUseCase(
        instance, getGetDownloadPodcastUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerLaunchAodUseCase(
        instance, getPlayerLaunchAodUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerPauseAodUseCase(
        instance, getPlayerPauseAodUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectCancelDownloadUseCase(
        instance, getCancelDownloadUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectDeleteDownloadPodcastsUseCase(
        instance, getDeleteDownloadPodcastsUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectTrackPlayDiffusionUseCase(
        instance, getTrackPlayDiffusionUseCase());
    return instance;
  }

  /**
   * Base-activity navigation tracking is set before the screen-specific members.
   */
  private DownloadPodcastsActivity injectDownloadPodcastsActivity(
      DownloadPodcastsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    // The presenter is requested from a getter at injection time rather than from a provider
    // field. Each activity injection therefore asks for it anew.
    DownloadPodcastsActivity_MembersInjector.injectPresenter(
        instance, getDownloadPodcastsPresenter());
    DownloadPodcastsActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * Shows for a category are resolved through ShowDomain.
   */
  private GetShowsByCategoryIdUseCase injectGetShowsByCategoryIdUseCase(
      GetShowsByCategoryIdUseCase instance) {
    GetShowsByCategoryIdUseCase_MembersInjector.injectShowDomain(
        instance, provideShowDomainProvider.get());
    return instance;
  }

  /**
   * Category tracking uses the same AnalyticDomain provider as the home and playback tracking use
   * cases.
   */
  private TrackCategoryUseCase injectTrackCategoryUseCase(TrackCategoryUseCase instance) {
    TrackCategoryUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Navigation tracking first, then image loader and view-model factory.
   */
  private CategoryShowsActivity injectCategoryShowsActivity(
      CategoryShowsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    CategoryShowsActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    // This activity gets the third params-and-use-cases factory. CategoryDiffusionsActivity gets
    // the fourth, and swapping them would hand each activity the other's view models.
    CategoryShowsActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryWithParamsOfParamsAndUseCases3());
    return instance;
  }

  /**
   * Diffusions for a category are resolved through DiffusionDomain.
   */
  private GetDiffusionsByCategoryIdUseCase injectGetDiffusionsByCategoryIdUseCase(
      GetDiffusionsByCategoryIdUseCase instance) {
    GetDiffusionsByCategoryIdUseCase_MembersInjector.injectDiffusionDomain(
        instance, provideDiffusionDomainProvider.get());
    return instance;
  }

  /**
   * Same shape as CategoryShowsActivity, but with the diffusion-screen view-model factory.
   */
  private CategoryDiffusionsActivity injectCategoryDiffusionsActivity(
      CategoryDiffusionsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    CategoryDiffusionsActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    // Fourth params-and-use-cases factory. Keep it distinct from the one CategoryShowsActivity
    // uses.
    CategoryDiffusionsActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryWithParamsOfParamsAndUseCases4());
    return instance;
  }

  /**
   * Only navigation tracking is set. This screen takes nothing else from the component.
   */
  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    return instance;
  }

  /**
   * Only navigation tracking is set, as for ContactsActivity. The settings fragment is filled
   * separately.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    return instance;
  }

  /**
   * The data-if-needed, recents, highlights and best-of use cases all draw on the ExploreDomain
   * provider. Explore categories use CategoryDomain instead.
   */
  private GetExploreDataIfNeededUseCase injectGetExploreDataIfNeededUseCase(
      GetExploreDataIfNeededUseCase instance) {
    GetExploreDataIfNeededUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  /**
   * Categories shown on the explore screen come from CategoryDomain, not ExploreDomain.
   */
  private GetExploreCategoriesUseCase injectGetExploreCategoriesUseCase(
      GetExploreCategoriesUseCase instance) {
    GetExploreCategoriesUseCase_MembersInjector.injectCategoryDomain(
        instance, provideCategoryDomainProvider.get());
    return instance;
  }

  private GetExploreRecentsUseCase injectGetExploreRecentsUseCase(
      GetExploreRecentsUseCase instance) {
    GetExploreRecentsUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private GetExploreHighlightsUseCase injectGetExploreHighlightsUseCase(
      GetExploreHighlightsUseCase instance) {
    GetExploreHighlightsUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private GetExploreBestOfUseCase injectGetExploreBestOfUseCase(
      GetExploreBestOfUseCase instance) {
    GetExploreBestOfUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  /**
   * Fragments here get no navigation-tracking use case. That use case is only set through the
   * BaseActivity injector.
   */
  private ExploreFragment injectExploreFragment(ExploreFragment instance) {
    ExploreFragment_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    // Explore takes the third use-cases-only factory. LibraryFragment takes the fourth, so the two
    // must not be exchanged.
    ExploreFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryOfUseCases3());
    return instance;
  }

  /**
   * Start and stop of the brand home display both take BrandDomain from the same provider. A
   * presenter that starts the display can then stop it through the same domain source.
   */
  private StartBrandHomeDisplayUseCase injectStartBrandHomeDisplayUseCase(
      StartBrandHomeDisplayUseCase instance) {
    StartBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  private StopBrandHomeDisplayUseCase injectStopBrandHomeDisplayUseCase(
      StopBrandHomeDisplayUseCase instance) {
    StopBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  /**
   * Card clicks, preview showing and preview shown are tracked through separate use cases, each
   * with its own AnalyticDomain reference.
   */
  private TrackHomeCardClickUseCase injectTrackHomeCardClickUseCase(
      TrackHomeCardClickUseCase instance) {
    TrackHomeCardClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackHomePreviewShowingUseCase injectTrackHomePreviewShowingUseCase(
      TrackHomePreviewShowingUseCase instance) {
    TrackHomePreviewShowingUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackHomePreviewShownUseCase injectTrackHomePreviewShownUseCase(
      TrackHomePreviewShownUseCase instance) {
    TrackHomePreviewShownUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Only the cast-option-menu use case is set through the fragment-presenter base injector.
   * Context and event bus go through RadioPresenter's own injector, unlike
   * DownloadPodcastsPresenter, where they go through the base presenter injector.
   */
  private RadioPresenter injectRadioPresenter(RadioPresenter instance) {
    BaseFragmentPresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    RadioPresenter_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    RadioPresenter_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    RadioPresenter_MembersInjector.injectStartBrandHomeDisplayUseCase(
        instance, getStartBrandHomeDisplayUseCase());
    RadioPresenter_MembersInjector.injectStopBrandHomeDisplayUseCase(
        instance, getStopBrandHomeDisplayUseCase());
    RadioPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(
        instance, getPlayerLaunchLiveUseCase());
    RadioPresenter_MembersInjector.injectPlayerStopLiveUseCase(
        instance, getPlayerStopLiveUseCase());
    RadioPresenter_MembersInjector.injectSelectBrandLocaleStationUseCase(
        instance, getSelectBrandLocaleStationUseCase());
    RadioPresenter_MembersInjector.injectTrackHomeCardClickUseCase(
        instance, getTrackHomeCardClickUseCase());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShowingUseCase(
        instance, getTrackHomePreviewShowingUseCase());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShownUseCase(
        instance, getTrackHomePreviewShownUseCase());
    RadioPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    // A new HomeListItemsProvider is created on every injection, so two presenters never share
    // one. It takes nothing from this component.
    RadioPresenter_MembersInjector.injectHomeListItemsProvider(
        instance, new HomeListItemsProvider());
    return instance;
  }

  private RadioFragment injectRadioFragment(RadioFragment instance) {
    // Presenter comes from a getter, image loader from the shared provider field. Both are set
    // before the fragment is returned.
    RadioFragment_MembersInjector.injectPresenter(instance, getRadioPresenter());
    RadioFragment_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * Library items are backed by FavouriteShowDomain. No other domain is set on this use case.
   */
  private GetLibraryItemsUseCase injectGetLibraryItemsUseCase(
      GetLibraryItemsUseCase instance) {
    GetLibraryItemsUseCase_MembersInjector.injectFavouriteShowDomain(
        instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  /**
   * Shares the DownloadDomain provider with the delete use case, so both work against the same
   * source.
   */
  private GetDownloadPodcastsCountUseCase injectGetDownloadPodcastsCountUseCase(
      GetDownloadPodcastsCountUseCase instance) {
    GetDownloadPodcastsCountUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  /**
   * Image loader from the shared provider plus the library view-model factory. There is no
   * presenter and no navigation tracking.
   */
  private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
    LibraryFragment_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    // Fourth use-cases-only factory, distinct from the one ExploreFragment receives.
    LibraryFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryOfUseCases4());
    return instance;
  }

  /**
   * Audio-quality sync takes SettingsDomain. The other settings use cases come from getters.
   */
  private SettingsSyncAudioQualityUseCase injectSettingsSyncAudioQualityUseCase(
      SettingsSyncAudioQualityUseCase instance) {
    SettingsSyncAudioQualityUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    return instance;
  }

  /**
   * All three settings use cases come from getters. This fragment receives no provider field
   * directly.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsSyncNotificationActivationUseCase(
        instance, getSettingsSyncNotificationActivationUseCase());
    SettingsFragment_MembersInjector.injectSettingsSyncStreamingAutoPlayActivationUseCase(
        instance, getSettingsSyncStreamingAutoPlayActivationUseCase());
    // The member named for audio-quality changes receives the sync-audio-quality use case. Any
    // rename on either side has to keep this pairing.
    SettingsFragment_MembersInjector.injectSettingsAudioQualityChangedUseCase(
        instance, getSettingsSyncAudioQualityUseCase());
    return instance;
  }
}
