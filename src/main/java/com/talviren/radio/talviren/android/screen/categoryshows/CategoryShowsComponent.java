/*
 * Declares one inject method that takes the fragment; a component implementing it would set the
 * fragment's injected fields.
 */
package com.talviren.radio.talviren.android.screen.categoryshows;

/**
 * The injector Hilt's processor generates for {@link CategoryShowsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface CategoryShowsComponent {
  void inject(CategoryShowsFragment fragment);
}
