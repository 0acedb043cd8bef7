/*
 * Sets a HomePreviewView's image loader and event bus fields from two providers, resolving each
 * once per injectMembers call, image loader first. The view's constructor registers on eventBus
 * right after its inject call, so the bus field must already be set or registration fails on null.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import com.talviren.android.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomePreviewView_MembersInjector implements MembersInjector<HomePreviewView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public HomePreviewView_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<HomePreviewView> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    return new HomePreviewView_MembersInjector(imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(HomePreviewView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectImageLoader(HomePreviewView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Writes the public field directly, replacing any bus set earlier without unregistering from it.
   */
  public static void injectEventBus(HomePreviewView instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
