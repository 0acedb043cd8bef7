/*
 * Declares the single entry point that fills the injected fields of a ListeningHistoryFragment.
 */
package com.talviren.radio.talviren.android.screen.history.view;

/**
 * The injector Hilt's processor generates for {@link ListeningHistoryFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface ListeningHistoryComponent {
  void inject(ListeningHistoryFragment fragment);
}
