/*
 * Keeps a bounded list of played media ids, most recent first, both in memory and in
 * SharedPreferences, and checks it after each successful catalog load. Playing an item moves its
 * id to the front on the save executor, writes the list and reloads the catalog. Recent ids
 * missing from the repository are passed to onNeedToAddUnknownItem on the search executor. A
 * refused id is dropped from the in-memory list; an accepted one triggers another reload. Changes
 * to the shared list go through synchronized provider methods.
 */
package com.talviren.player.provider.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.talviren.player.logger.LogHelper;
import com.talviren.player.provider.action.MediaCustomActionProvider;
import com.talviren.player.provider.browser.MediaBrowserItemProvider;
import com.talviren.player.provider.executor.MediaProviderSaveRecentsExecutor;
import com.talviren.player.provider.executor.MediaProviderSearchRecentsExecutor;
import com.talviren.player.provider.implementation.model.PlayableItem;
import com.talviren.player.provider.queue.MediaQueueProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Adds a most-recent-first list of played media ids, persisted in SharedPreferences; the first
 * recent is reported to the callbacks once the catalog holds it.
 */
public abstract class DefaultWithRecentsMediaProvider
        extends DefaultMediaProvider<DefaultWithRecentsMediaProvider.Callback> {

    /**
     * Relative path with a trailing slash and no leading slash, matching the style of the catalog
     * roots.
     */
    public abstract class RecentsBrowserPath {
        public static final String PATH_RECENTS = "recents/";
    }

    /**
     * saveRecentMediaId trims the list back to this length, dropping the oldest id.
     */
    private static final int RECENTS_LIST_MAX_LENGTH = 5;

    private static final String RECENTS_PREFERENCES_NAME = "rfplayer_recents";
    /**
     * All ids are stored as a single newline-joined string under this key.
     */
    private static final String RECENTS_PREFERENCES_KEY = "recent_media_ids";

    private static final String LOG_TAG = LogHelper.INSTANCE.makeLogTag(DefaultWithRecentsMediaProvider.class);

    private SharedPreferences recentsPreferences;
    /**
     * In-memory copy of the saved ids, most recent first; the saved copy is rewritten in full
     * after each successful save.
     */
    private List<String> recentMediaIds;

    private MediaProviderSaveRecentsExecutor saveRecentsExecutor;
    private MediaProviderSearchRecentsExecutor searchRecentsExecutor;

    protected DefaultWithRecentsMediaProvider(Context context) {
        super(context.getResources());
        init(context);
    }

    protected DefaultWithRecentsMediaProvider(Context context,
                                              MediaBrowserItemProvider mediaBrowserItemProvider,
                                              MediaCustomActionProvider mediaCustomActionProvider,
                                              MediaQueueProvider mediaQueueProvider) {
        super(mediaBrowserItemProvider, mediaCustomActionProvider, mediaQueueProvider);
        init(context);
    }

    /**
     * Saved ids are loaded before the load listener is registered, so the first catalog load
     * already sees them.
     */
    private void init(Context context) {
        this.recentsPreferences = context.getSharedPreferences(RECENTS_PREFERENCES_NAME, Context.MODE_PRIVATE);

        this.saveRecentsExecutor = new MediaProviderSaveRecentsExecutor();
        this.searchRecentsExecutor = new MediaProviderSearchRecentsExecutor();

        this.recentMediaIds = new ArrayList<>(RECENTS_LIST_MAX_LENGTH);
        this.recentMediaIds.addAll(Arrays.asList(getRecentMediaIds()));
        // The recents are checked after each catalog load.
        addListener((success, mediaId) -> {
            if (success) onCatalogLoaded();
            return Unit.INSTANCE;
        });
    }

    /**
     * An absent or empty value gives no ids, because "".split would return one empty id. For
     * example, "a\nb" gives [a, b].
     */
    private String[] getRecentMediaIds() {
        String saved = recentsPreferences.getString(RECENTS_PREFERENCES_KEY, "");
        return saved.isEmpty() ? new String[0] : saved.split("\n");
    }

    private void saveRecentMediaIds(String[] mediaIds) {
        // apply writes to disk asynchronously, so this returns before the write completes.
        recentsPreferences.edit().putString(RECENTS_PREFERENCES_KEY, String.join("\n", mediaIds)).apply();
    }

    /**
     * Only queues the work: the list update and save run on the save executor, and the reload
     * starts from the main thread afterwards.
     */
    public synchronized void onMediaPlayed(@NonNull String mediaId) {
        new SaveRecentMediaId(this, mediaId).executeOnExecutor(saveRecentsExecutor);
    }

    @Override
    public Object onMediaPlayed(@NonNull String itemUuid, @NonNull Continuation<? super Unit> continuation) {
        PlayableItem playableItem = getPlayableItem(itemUuid);
        if (playableItem != null) onMediaPlayed(playableItem.getMediaId());
        return Unit.INSTANCE;
    }

    private synchronized void onCatalogLoaded() {
        if (!hasRecents()) return;

        // Retrieving metadata necessary to search recent items
        List<String> recentMediaIdsCopy = new ArrayList<>(recentMediaIds);
        // Index 0 marks the first recent. If it is already known, callbacks hear about it at once.
        // If it is missing, its search task carries i == 0, so the report only comes after the
        // item is added and the catalog reloads. Later ids are only searched for.
        for (int i = 0; i < recentMediaIdsCopy.size(); i++) {
            String recentMediaId = recentMediaIdsCopy.get(i);

            if (hasMediaMetadata(recentMediaId)) {
                if (i == 0) {
                    callOnFirstRecentReady(recentMediaId);
                }

            } else {
                new SearchUnknownRecentMediaId(this, recentMediaId, i == 0).executeOnExecutor(searchRecentsExecutor);
            }
        }
    }

    private boolean hasRecents() {
        return !recentMediaIds.isEmpty();
    }

    /**
     * Notifies every registered callback that implements this class's Callback.
     */
    private synchronized void callOnFirstRecentReady(String recentMediaId) {
        for (DefaultMediaProvider.Callback callback : callbacks) {
            if (callback instanceof Callback) {
                ((Callback) callback).onFirstRecentReady(recentMediaId);
            }
        }
    }

    /**
     * If the id is first, returns false and leaves the list unchanged, so this never removes the
     * head. Otherwise it removes the id if present and returns true; e.g. [a,b,c] minus b gives
     * [a,c], and minus a stays [a,b,c].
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
     * Moves or inserts the id at the front and trims the list to five ids. Returns false when the
     * id is already first, so no save or reload follows. For example, [a,b,c,d,e] plus f gives
     * [f,a,b,c,d], and plus c gives [c,a,b,d,e].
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

    /**
     * Runs on the search executor thread for a recent id that is missing from the repository.
     * Returning true causes a catalog reload and, for the first recent, a first-recent report;
     * returning false drops the id from the in-memory recents unless it is first.
     */
    protected abstract boolean onNeedToAddUnknownItem(String mediaId);

    /**
     * Holds the provider weakly so a queued task does not keep it alive; each step stops early
     * once the provider is gone.
     */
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

            // The list update takes the provider's lock. A false result, meaning the id is already
            // first, skips both the save and the reload.
            boolean ret = provider.saveRecentMediaId(mediaId);
            if (!ret) {
                return false;
            }

            provider.saveRecentMediaIds(provider.recentMediaIds.toArray(new String[provider.recentMediaIds.size()]));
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

            // onPostExecute runs on the main thread; invalidate moves the actual reload onto the
            // IO scope.
            provider.invalidate();
        }

    }

    /**
     * Same weak-reference pattern as the save task, but it asks the subclass to supply one missing
     * recent id.
     */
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

            boolean ret = provider.onNeedToAddUnknownItem(mediaId);
            if (!ret) {
                // Only the in-memory list changes here, and the first id is kept because
                // removeFromRecents refuses to remove index 0.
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

            // Reloads so the added item is in the repository before the first-recent report. The
            // report is sent whatever the success flag is, and only for the id that was first when
            // the search started.
            provider.invalidate(new DefaultMediaProvider.Callback() {

                @Override
                public void onMusicCatalogReady(boolean success) {
                    if (isFirstRecent) {
                        provider.callOnFirstRecentReady(mediaId);
                    }
                }

            });
        }

    }

    /**
     * Callbacks of this type also receive the first-recent report, on top of the base
     * catalog-ready notice.
     */
    public interface Callback extends DefaultMediaProvider.Callback {

        void onFirstRecentReady(String mediaId);

        @Override
        void onMusicCatalogReady(boolean success);

    }

}
