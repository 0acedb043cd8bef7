/*
 * Assigns the EventBus field of a StationTopShowItemView from a provider. injectMembers takes a
 * value from the provider on each call and passes it to injectEventBus, which writes the public
 * field directly.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationTopShowItemView_MembersInjector implements MembersInjector<StationTopShowItemView> {
  private final Provider<EventBus> eventBusProvider;

  public StationTopShowItemView_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StationTopShowItemView> create(Provider<EventBus> eventBusProvider) {
    return new StationTopShowItemView_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(StationTopShowItemView instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Usable without an injector instance when a bus is already at hand.
   */
  public static void injectEventBus(StationTopShowItemView instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
