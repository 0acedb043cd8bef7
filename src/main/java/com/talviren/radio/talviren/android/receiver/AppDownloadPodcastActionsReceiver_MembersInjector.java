/*
 * Gives an AppDownloadPodcastActionsReceiver its DownloadPodcastManager: injectMembers asks the
 * single stored provider for a manager and hands it to the static setter, which assigns the
 * receiver's downloadPodcastManager field directly.
 */
package com.talviren.radio.talviren.android.receiver;

import dagger.MembersInjector;

import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

public final class AppDownloadPodcastActionsReceiver_MembersInjector implements MembersInjector<AppDownloadPodcastActionsReceiver> {
    private final Provider<DownloadPodcastManager> downloadPodcastManagerProvider;

    public AppDownloadPodcastActionsReceiver_MembersInjector(
            Provider<DownloadPodcastManager> downloadPodcastManagerProvider) {
        this.downloadPodcastManagerProvider = downloadPodcastManagerProvider;
    }

    public static MembersInjector<AppDownloadPodcastActionsReceiver> create(
            Provider<DownloadPodcastManager> downloadPodcastManagerProvider) {
        return new AppDownloadPodcastActionsReceiver_MembersInjector(downloadPodcastManagerProvider);
    }

    /**
     * The provider is queried on every call, so injecting the same receiver twice overwrites the
     * field with whatever the provider returns the second time.
     */
    @Override
    public void injectMembers(AppDownloadPodcastActionsReceiver instance) {
        injectDownloadPodcastManager(instance, downloadPodcastManagerProvider.get());
    }

    public static void injectDownloadPodcastManager(AppDownloadPodcastActionsReceiver instance,
            DownloadPodcastManager downloadPodcastManager) {
        instance.downloadPodcastManager = downloadPodcastManager;
    }
}
