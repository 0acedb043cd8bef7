/*
 * Declares a single member-injection entry point: it takes the downloaded podcasts fragment and
 * fills its injected fields.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts;

/**
 * The injector that Hilt_DownloadPodcastsFragment casts its generated component to. Hilt's
 * processor would generate it; the build runs none, and nothing implements it: nothing in the
 * program opens this screen.
 */
public interface DownloadImageIdMapper {
  void inject(DownloadPodcastsFragment downloadPodcastsFragment);
}
