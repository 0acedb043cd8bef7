/*
 * Declares the single entry point that fills the injected fields of an ExploreFragment instance.
 */
package com.talviren.radio.talviren.android.screen.explore;

/**
 * The injector Hilt's processor generates for {@link ExploreFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment fragment);
}
