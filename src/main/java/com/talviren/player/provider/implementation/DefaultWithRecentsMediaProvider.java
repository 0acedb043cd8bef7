package com.talviren.player.provider.implementation;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import com.talviren.player.logger.LogHelper;
import com.talviren.player.provider.MediaProvider;
import com.talviren.player.provider.action.MediaCustomActionProvider;
import com.talviren.player.provider.browser.MediaBrowserItemProvider;
import com.talviren.player.provider.browser.MediaBrowserItemWithRecentsProvider;
import com.talviren.player.provider.executor.MediaProviderSaveRecentsExecutor;
import com.talviren.player.provider.executor.MediaProviderSearchRecentsExecutor;
import com.talviren.player.provider.implementation.model.PlayableItem;
import com.talviren.player.provider.implementation.repository.RecentsRepository;
import com.talviren.player.provider.queue.MediaQueueProvider;
import com.talviren.player.provider.search.PlaySearchParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds a most-recent-first list of played media ids, persisted through RecentsRepository and shown
 * as a "recents/" folder under the standard and car roots.
 */
public abstract class DefaultWithRecentsMediaProvider
        extends DefaultMediaProvider<DefaultWithRecentsMediaProvider.Callback> {

    public abstract class RecentsBrowserPath {
        public static final String PATH_RECENTS = "recents/";
    }

    /**
     * The list is trimmed back to this length after each insertion.
     */
    private static final int RECENTS_LIST_MAX_LENGTH = 5;

    private static final String LOG_TAG = LogHelper.makeLogTag(DefaultWithRecentsMediaProvider.class);

    private final RecentsRepository recentsRepository;
    private final List<String> recentMediaIds;

    private final MediaProviderSaveRecentsExecutor saveRecentsExecutor;
    private final MediaProviderSearchRecentsExecutor searchRecentsExecutor;

    protected DefaultWithRecentsMediaProvider(Context context) {
        this(context,
                new MediaBrowserItemWithRecentsProvider(context.getResources()),
                new MediaCustomActionProvider(),
                new MediaQueueProvider(context.getResources())
        );
    }

    protected DefaultWithRecentsMediaProvider(Context context,
                                              MediaBrowserItemProvider mediaBrowserItemProvider,
                                              MediaCustomActionProvider mediaCustomActionProvider,
                                              MediaQueueProvider mediaQueueProvider) {
        super(mediaBrowserItemProvider, mediaCustomActionProvider, mediaQueueProvider);

        this.recentsRepository = new RecentsRepository(context);

        this.saveRecentsExecutor = new MediaProviderSaveRecentsExecutor();
        this.searchRecentsExecutor = new MediaProviderSearchRecentsExecutor();

        this.recentMediaIds = new ArrayList<>(RECENTS_LIST_MAX_LENGTH);
        // Saved ids are loaded eagerly so recents can appear before the first save.
        this.recentMediaIds.addAll(Arrays.asList(recentsRepository.getRecentMediaIds()));
    }

    /**
     * The list update and persistence run off the caller thread; the provider is invalidated
     * afterwards if the order changed.
     */
    public synchronized void onMediaPlayed(@NonNull String mediaId) {
        new SaveRecentMediaId(this, mediaId).executeOnExecutor(saveRecentsExecutor);
    }

    @Override
    @NonNull
    public synchronized List<MediaBrowserCompat.MediaItem> getMediaBrowserChildren(String parentMediaBrowserId, boolean unfold, PlaySearchParams searchParams) {

        // Switching on a null id throws, unlike the parent, which maps null to the empty root.
        switch (parentMediaBrowserId) {
            case BrowserPath.ROOT_CATALOG_STANDARD + RecentsBrowserPath.PATH_RECENTS:
            case BrowserPath.ROOT_CATALOG_CAR + RecentsBrowserPath.PATH_RECENTS:
                // CASE OF RECENT ITEMS CHILDREN: returns the playable items
                return getRecentsPlayableItem(parentMediaBrowserId);

            case BrowserPath.ROOT_CATALOG_STANDARD:
            case BrowserPath.ROOT_CATALOG_CAR:
                // CASE OF ROOT CHILDREN: adds browsable item for recents
                return addRecentsBrowsableItem(parentMediaBrowserId, super.getMediaBrowserChildren(parentMediaBrowserId, unfold, searchParams));

            default:
                // default case
                return super.getMediaBrowserChildren(parentMediaBrowserId, unfold, searchParams);
        }

    }

    @Override
    protected synchronized void processPlayableItems(@NonNull List<PlayableItem> playableItems) {
        super.processPlayableItems(playableItems);

        // Recent ids missing from the fresh catalog are looked up one by one; only the first
        // recent fires onFirstRecentReady.
        if (!hasRecents()) return;

        // Retrieving metadata necessary to search recent items
        List<String> recentMediaIdsCopy = new ArrayList<>(recentMediaIds);
        for (int i = 0; i < recentMediaIdsCopy.size(); i++) {
            String recentMediaId = recentMediaIdsCopy.get(i);

            if (hasMediaMetadata(recentMediaId)) {
                if (i == 0) {
                    callOnFirstRecentReady(recentMediaId);
                }

            } else {
                // Only the item at index 0 reports first-recent readiness once it is found.
                new SearchUnknownRecentMediaId(this, recentMediaId, i == 0).executeOnExecutor(searchRecentsExecutor);
            }
        }
    }

    private boolean hasRecents() {
        return !recentMediaIds.isEmpty();
    }

    private synchronized void callOnFirstRecentReady(String recentMediaId) {
        for (MediaProvider.Callback callback : callbacks) {
            if (callback instanceof Callback) {
                ((Callback) callback).onFirstRecentReady(recentMediaId);
            }
        }
    }

    /**
     * Returns false only when the id is at position 0, which is left untouched; otherwise any
     * occurrence is dropped.
     */
    private synchronized boolean removeFromRecents(String recentMediaId) {
        if (recentMediaIds.indexOf(recentMediaId) == 0) {
            // this recent is already on first position
            return false;
        }

        if (recentMediaIds.contains(recentMediaId)) {
            recentMediaIds.remove(recentMediaId);
        }
        return true;
    }

    /**
     * Moves or inserts the id to the front, e.g. [a,b,c,d,e] plus f gives [f,a,b,c,d]; returns
     * false if already first, so nothing is saved.
     */
    private synchronized boolean saveRecentMediaId(@NonNull String mediaId) {
        if (recentMediaIds.indexOf(mediaId) == 0) {
            // this recent is already on first position
            return false;
        }

        if (recentMediaIds.contains(mediaId)) {
            recentMediaIds.remove(mediaId);
        }
        recentMediaIds.add(0, mediaId);

        if (recentMediaIds.size() > RECENTS_LIST_MAX_LENGTH) {
            recentMediaIds.remove(recentMediaIds.size() - 1);
        }

        return true;
    }

    private List<MediaBrowserCompat.MediaItem> addRecentsBrowsableItem(String parentMediaBrowserId, @NonNull List<MediaBrowserCompat.MediaItem> mediaBrowserItems) {
        if (!hasRecents()) {
            return mediaBrowserItems;
        }

        // The recents folder goes first, and only when some recent exists.
        mediaBrowserItems.add(0, getBrowserItemProvider().newBrowsableBuilder()
                .setMediaBrowserId(parentMediaBrowserId + RecentsBrowserPath.PATH_RECENTS)
                .build());
        return mediaBrowserItems;
    }

    private List<MediaBrowserCompat.MediaItem> getRecentsPlayableItem(String parentMediaBrowserId) {
        List<MediaBrowserCompat.MediaItem> mediaBrowserItems = new ArrayList<>();

        if (!hasRecents()) return mediaBrowserItems;

        boolean isParentMediaBrowserIdCarRoot = parentMediaBrowserId.startsWith(BrowserPath.ROOT_CATALOG_CAR);

        // Output follows recents order; ids not in the catalog, or not car-visible under the car
        // root, are skipped.
        for (String recentId : recentMediaIds) {
            for (PlayableItem playableItem : playableItems) {

                if ((!isParentMediaBrowserIdCarRoot || playableItem.isCarVisible) && playableItem.id.equals(recentId)) {
                    mediaBrowserItems.add(mapper.browserItemFrom(new PlayableItem.Builder()
                            .copy(playableItem)
                            .setBrowsingPath("")
                            .build(), parentMediaBrowserId));
                    break;
                }
            }
        }

        return mediaBrowserItems;
    }

    /**
     * Subclasses fetch an id absent from the catalog; returning false drops it from recents.
     */
    protected abstract boolean onNeedToAddUnknownItem(String mediaId);

    private static class SaveRecentMediaId extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<DefaultWithRecentsMediaProvider> refProvider;
        private final String mediaId;

        SaveRecentMediaId(DefaultWithRecentsMediaProvider provider, String mediaId) {
            refProvider = new WeakReference<>(provider);
            this.mediaId = mediaId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DefaultWithRecentsMediaProvider provider = refProvider.get();
            if (provider == null) {
                return false;
            }

            boolean ret = provider.saveRecentMediaId(mediaId);
            if (!ret) {
                return false;
            }

            // Persists a snapshot of the whole list after it has been reordered.
            provider.recentsRepository.saveRecentMediaIds(provider.recentMediaIds.toArray(new String[provider.recentMediaIds.size()]));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // returning if saveRecentMediaId() returned false
            if (!result) return;

            DefaultWithRecentsMediaProvider provider = refProvider.get();
            if (provider == null) {
                return;
            }

            provider.invalidate();
        }

    }

    private static class SearchUnknownRecentMediaId extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<DefaultWithRecentsMediaProvider> refProvider;
        private final String mediaId;
        private final Boolean isFirstRecent;

        SearchUnknownRecentMediaId(DefaultWithRecentsMediaProvider provider, String mediaId, Boolean isFirstRecent) {
            refProvider = new WeakReference<>(provider);
            this.mediaId = mediaId;
            this.isFirstRecent = isFirstRecent;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DefaultWithRecentsMediaProvider provider = refProvider.get();
            if (provider == null) {
                return false;
            }

            // A failed lookup removes the id from recents without persisting that removal.
            boolean ret = provider.onNeedToAddUnknownItem(mediaId);
            if (!ret) {
                provider.removeFromRecents(mediaId);
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // returning if onNeedToAddUnknownItem() returned false
            if (!result) return;

            DefaultWithRecentsMediaProvider provider = refProvider.get();
            if (provider == null) {
                return;
            }

            // After invalidation, the first-recent callback fires only once the catalog reload
            // reports back.
            provider.invalidate(new MediaProvider.Callback() {

                @Override
                public void onMusicCatalogReady(boolean success) {
                    if (isFirstRecent) {
                        provider.callOnFirstRecentReady(mediaId);
                    }
                }

            });
        }

    }

    public interface Callback extends MediaProvider.Callback {

        void onFirstRecentReady(String mediaId);

        @Override
        void onMusicCatalogReady(boolean success);

    }

}
