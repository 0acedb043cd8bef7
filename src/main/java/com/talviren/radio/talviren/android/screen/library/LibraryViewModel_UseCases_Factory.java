/*
 * Supplies LibraryViewModel.UseCases built from a library-items use case and a downloaded-podcasts
 * count use case. The constructor only stores the two providers. get defers to provideInstance,
 * which resolves each provider and calls the constructor. create wraps given providers, and
 * newUseCases builds from values that are already resolved.
 */
package com.talviren.radio.talviren.android.screen.library;

import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryViewModel_UseCases_Factory implements Factory<LibraryViewModel.UseCases> {
  private final Provider<GetLibraryItemsUseCase> getLibraryItemsProvider;

  private final Provider<GetDownloadPodcastsCountUseCase> getDownloadPodcastsCountProvider;

  public LibraryViewModel_UseCases_Factory(
      Provider<GetLibraryItemsUseCase> getLibraryItemsProvider,
      Provider<GetDownloadPodcastsCountUseCase> getDownloadPodcastsCountProvider) {
    this.getLibraryItemsProvider = getLibraryItemsProvider;
    this.getDownloadPodcastsCountProvider = getDownloadPodcastsCountProvider;
  }

  @Override
  public LibraryViewModel.UseCases get() {
    // No caching here, so every call returns a new UseCases built from fresh provider lookups.
    return provideInstance(getLibraryItemsProvider, getDownloadPodcastsCountProvider);
  }

  public static LibraryViewModel.UseCases provideInstance(
      Provider<GetLibraryItemsUseCase> getLibraryItemsProvider,
      Provider<GetDownloadPodcastsCountUseCase> getDownloadPodcastsCountProvider) {
    // Arguments follow the constructor order: library items first, then the download count.
    return new LibraryViewModel.UseCases(getLibraryItemsProvider.get(), getDownloadPodcastsCountProvider.get());
  }

  public static LibraryViewModel_UseCases_Factory create(
      Provider<GetLibraryItemsUseCase> getLibraryItemsProvider,
      Provider<GetDownloadPodcastsCountUseCase> getDownloadPodcastsCountProvider) {
    return new LibraryViewModel_UseCases_Factory(getLibraryItemsProvider, getDownloadPodcastsCountProvider);
  }

  /**
   * Skips the providers entirely, taking the two use cases as they are.
   */
  public static LibraryViewModel.UseCases newUseCases(GetLibraryItemsUseCase getLibraryItems,
      GetDownloadPodcastsCountUseCase getDownloadPodcastsCountUseCase) {
    return new LibraryViewModel.UseCases(getLibraryItems, getDownloadPodcastsCountUseCase);
  }
}
