/*
 * Declares one method that takes the fragment: the call through which a component would set that
 * fragment's injected fields.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent;

/**
 * The injector Hilt's processor generates for {@link AlphabeticalShowsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface AlphabeticalShowsFragmentInjector {
  void injectAlphabeticalShowsFragment(AlphabeticalShowsFragment fragment);
}
