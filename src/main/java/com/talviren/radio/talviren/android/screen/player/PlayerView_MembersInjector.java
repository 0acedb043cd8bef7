/*
 * Sets the five dependencies of a player-screen PlayerView. injectMembers pulls one value from
 * each Provider passed to the constructor or to create, and hands each value to a matching static
 * setter that assigns the view's field directly. The providers are only read when injectMembers
 * runs, not when the injector is built. Each static setter can also be called on its own to set a
 * single field.
 */
package com.talviren.radio.talviren.android.screen.player;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerView_MembersInjector implements MembersInjector<PlayerView> {
  private final Provider<PlayerPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlayerExpandedViewStyles> playerExpandedViewStylesProvider;

  private final Provider<PlayerStickyViewStyles> playerStickyViewStylesProvider;

  public PlayerView_MembersInjector(Provider<PlayerPresenter> presenterProvider, Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider, Provider<PlayerExpandedViewStyles> playerExpandedViewStylesProvider, Provider<PlayerStickyViewStyles> playerStickyViewStylesProvider) {  
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.playerExpandedViewStylesProvider = playerExpandedViewStylesProvider;
    this.playerStickyViewStylesProvider = playerStickyViewStylesProvider;
  }

  /**
   * Factory with the same effect as the constructor; it returns a new injector on every call and
   * caches nothing.
   */
  public static MembersInjector<PlayerView> create(Provider<PlayerPresenter> presenterProvider, Provider<EventBus> eventBusProvider, Provider<ImageLoader> imageLoaderProvider, Provider<PlayerExpandedViewStyles> playerExpandedViewStylesProvider, Provider<PlayerStickyViewStyles> playerStickyViewStylesProvider) {  
      return new PlayerView_MembersInjector(presenterProvider, eventBusProvider, imageLoaderProvider, playerExpandedViewStylesProvider, playerStickyViewStylesProvider);
  }

  /**
   * Calls get() on every provider once per injected view, in declaration order. Whether several
   * views share one presenter, bus or style holder therefore depends on how those providers are
   * scoped.
   */
  @Override
  public void injectMembers(PlayerView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPlayerExpandedViewStyles(instance, playerExpandedViewStylesProvider.get());
    injectPlayerStickyViewStyles(instance, playerStickyViewStylesProvider.get());
  }

  /**
   * Plain field assignment with no null check. It needs the PlayerView field to be visible from
   * this package, and it overwrites any value already set.
   */
  public static void injectPresenter(PlayerView instance, PlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventBus(PlayerView instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectImageLoader(PlayerView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPlayerExpandedViewStyles(PlayerView instance,
      PlayerExpandedViewStyles playerExpandedViewStyles) {
    instance.playerExpandedViewStyles = playerExpandedViewStyles;
  }

  public static void injectPlayerStickyViewStyles(PlayerView instance,
      PlayerStickyViewStyles playerStickyViewStyles) {
    instance.playerStickyViewStyles = playerStickyViewStyles;
  }
}
