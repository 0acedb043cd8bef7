/*
 * Declares the single method a dependency component offers to fill a NewReleasesFragment's
 * injected fields.
 */
package com.talviren.radio.talviren.android.screen.newreleases;

/**
 * The injector Hilt's processor generates for {@link NewReleasesFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface NewReleasesFragment_GeneratedInjector {
  void inject(NewReleasesFragment fragment);
}
