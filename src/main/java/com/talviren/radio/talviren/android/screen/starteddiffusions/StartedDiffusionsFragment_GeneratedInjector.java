/*
 * Declares the method a component implements to inject a started diffusions fragment's members;
 * unlike its sibling injectors, the method's name carries the fragment's name.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions;

/**
 * The injector Hilt's processor generates for {@link StartedDiffusionsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface StartedDiffusionsFragment_GeneratedInjector {
  void injectStartedDiffusionsFragment(StartedDiffusionsFragment fragment);
}
