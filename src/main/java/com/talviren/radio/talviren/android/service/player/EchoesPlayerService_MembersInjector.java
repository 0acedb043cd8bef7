/*
 * Sets the four dependencies of EchoesPlayerService by assigning its fields directly from the
 * providers it holds. The constructor or create stores the providers. injectMembers then calls get
 * on each provider and passes the result to the matching static inject method, always in the same
 * order: image loader, media provider, preferences definition, preferences manager. The static
 * methods can also be called alone to set a single field, and none of them checks for null.
 */
package com.talviren.radio.talviren.android.service.player;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider per injected field; the constructor only stores them, and none is read until
 * injectMembers runs.
 */
public final class EchoesPlayerService_MembersInjector implements MembersInjector<EchoesPlayerService> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<EchoesMediaProvider> echoesMediaProvider;

  private final Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider;

  private final Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider;

  public EchoesPlayerService_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EchoesMediaProvider> echoesMediaProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.echoesMediaProvider = echoesMediaProvider;
    this.defaultSharedPreferencesDefProvider = defaultSharedPreferencesDefProvider;
    this.defaultSharedPreferencesManagerProvider = defaultSharedPreferencesManagerProvider;
  }

  /**
   * Static factory that returns a new injector over the given providers; it does the same as
   * calling the constructor.
   */
  public static MembersInjector<EchoesPlayerService> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EchoesMediaProvider> echoesMediaProvider,
      Provider<DefaultSharedPreferencesDef> defaultSharedPreferencesDefProvider,
      Provider<DefaultSharedPreferencesManager> defaultSharedPreferencesManagerProvider) {
    return new EchoesPlayerService_MembersInjector(imageLoaderProvider, echoesMediaProvider, defaultSharedPreferencesDefProvider, defaultSharedPreferencesManagerProvider);
  }

  /**
   * Each call asks every provider for a value again; this injector caches nothing.
   */
  @Override
  public void injectMembers(EchoesPlayerService instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEchoesMediaProvider(instance, echoesMediaProvider.get());
    injectDefaultSharedPreferencesDef(instance, defaultSharedPreferencesDefProvider.get());
    injectDefaultSharedPreferencesManager(instance, defaultSharedPreferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so that field must not be private and must be visible from this
   * package.
   */
  public static void injectImageLoader(EchoesPlayerService instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEchoesMediaProvider(EchoesPlayerService instance,
      EchoesMediaProvider echoesMediaProvider) {
    instance.echoesMediaProvider = echoesMediaProvider;
  }

  public static void injectDefaultSharedPreferencesDef(EchoesPlayerService instance,
      DefaultSharedPreferencesDef defaultSharedPreferencesDef) {
    instance.defaultSharedPreferencesDef = defaultSharedPreferencesDef;
  }

  public static void injectDefaultSharedPreferencesManager(EchoesPlayerService instance,
      DefaultSharedPreferencesManager defaultSharedPreferencesManager) {
    instance.defaultSharedPreferencesManager = defaultSharedPreferencesManager;
  }
}
