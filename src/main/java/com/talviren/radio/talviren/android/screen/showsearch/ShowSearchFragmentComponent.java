/*
 * Declares the single entry point through which a component injects the show search fragment's
 * members.
 */
package com.talviren.radio.talviren.android.screen.showsearch;

/**
 * The injector Hilt's processor generates for {@link ShowSearchFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface ShowSearchFragmentComponent {
  void inject(ShowSearchFragment fragment);
}
