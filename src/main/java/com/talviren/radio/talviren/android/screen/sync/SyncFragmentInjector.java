/*
 * Declares the one method a component uses to inject the sync fragment's members.
 */
package com.talviren.radio.talviren.android.screen.sync;

/**
 * The injector Hilt's processor generates for {@link SyncFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface SyncFragmentInjector {
  void inject(SyncFragment fragment);
}
