/*
 * Declares the one member-injection call that fills the injected members of a ShowFragment.
 */
package com.talviren.radio.talviren.android.screen.show;

/**
 * The injector Hilt's processor generates for {@link ShowFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface ShowFragment_GeneratedInjector {
  void injectShowFragment(ShowFragment fragment);
}
