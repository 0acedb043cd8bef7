/*
 * Declares the one member-injection call that fills the injected members of a SearchFragment
 * instance.
 */
package com.talviren.radio.talviren.android.screen.search;

/**
 * The injector Hilt's processor generates for {@link SearchFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface SearchComponent {
  void injectSearchFragment(SearchFragment fragment);
}
