/*
 * A single-method interface whose method receives the PodcastsFragment to inject members into.
 */
package io;

import com.talviren.radio.talviren.android.screen.podcasts.PodcastsFragment;

/**
 * The injector Hilt's processor generates for {@link PodcastsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface PodcastsFragment_GeneratedInjector {
  void _injectPodcastsFragment(PodcastsFragment fragment);
}
