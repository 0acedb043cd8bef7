/*
 * Base catalog provider that gives the parent MediaProvider a new StandardItemsRepository and lets
 * callbacks of type T hear about catalog loads. Registering a callback adds a parent listener that
 * forwards each load's success flag. invalidate starts the parent's suspending reload on the IO
 * coroutine scope and can report its result to one extra callback. Subclasses can also check
 * whether a media id is present in the repository.
 */
package com.talviren.player.provider.implementation;

import android.content.res.Resources;

import com.talviren.player.provider.MediaProvider;
import com.talviren.player.provider.action.MediaCustomActionProvider;
import com.talviren.player.provider.browser.MediaBrowserItemProvider;
import com.talviren.player.provider.implementation.model.ProviderItem;
import com.talviren.player.provider.implementation.repository.StandardItemsRepository;
import com.talviren.player.provider.queue.MediaQueueProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public abstract class DefaultMediaProvider<T extends DefaultMediaProvider.Callback> extends MediaProvider {

    public abstract class BrowserPath {
        public static final char SEPARATOR = '/';
        public static final String SCHEME = "rfplayer";
        public static final String ROOT = "rfplayer://";
        public static final String ROOT_EMPTY = ROOT + "player.empty.rf/";
        public static final String ROOT_FLAT = ROOT + "player.flat.rf/";
        public static final String ROOT_SEARCH_RESULT = ROOT + "player.search.rf/";
        public static final String ROOT_CATALOG_STANDARD = ROOT + "player.standard.rf/";
        public static final String ROOT_CATALOG_CAR = ROOT + "player.car.rf/";
    }

    /**
     * A copy-on-write list lets subclasses iterate the callbacks while others are being added,
     * without locking.
     */
    protected final List<T> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Browsing, metadata, search and root ids are served by the current MediaProvider and its
     * standard delegates, all reading the one items repository filled from onLoadItems.
     */
    protected DefaultMediaProvider(Resources resources) {
        super(resources, new StandardItemsRepository(), null);
    }

    /**
     * Creates its own repository, like the other constructor, but passes the caller's browser,
     * custom-action and queue providers to the parent.
     */
    protected DefaultMediaProvider(MediaBrowserItemProvider mediaBrowserItemProvider,
                                   MediaCustomActionProvider mediaCustomActionProvider,
                                   MediaQueueProvider mediaQueueProvider) {
        super(new StandardItemsRepository(), mediaBrowserItemProvider, mediaCustomActionProvider, mediaQueueProvider);
    }

    /**
     * The callback is told the outcome of every later catalog load.
     */
    public void addCallback(T callback) {
        callbacks.add(callback);
        // The listener ignores the mediaId it receives; only the success flag reaches the
        // callback.
        addListener((success, mediaId) -> {
            callback.onMusicCatalogReady(success);
            return Unit.INSTANCE;
        });
    }

    public void invalidate() {
        // Reloads with no extra callback; registered callbacks still hear the result through their
        // listeners.
        invalidate((Callback) null);
    }

    /**
     * Reloads the catalog off the caller thread, then tells the registered callbacks and the
     * given one (which may be null).
     */
    public void invalidate(Callback callback) {
        // The parent's three-argument invalidate is a suspending call that receives this
        // coroutine's continuation. The inline listener only reaches the given callback.
        getCoroutineScope().launchOnIO((scope, continuation) -> invalidate(null, (success, mediaId) -> {
            if (callback != null) callback.onMusicCatalogReady(success);
            return Unit.INSTANCE;
        }, continuation));
    }

    /**
     * Linear scan of every repository item, comparing playable media ids; an empty repository
     * gives false.
     */
    protected boolean hasMediaMetadata(String mediaId) {
        for (ProviderItem item : getItemsRepository().getAll()) {
            if (item.getPlayableItem().getMediaId().equals(mediaId)) return true;
        }
        return false;
    }

    public interface Callback {

        void onMusicCatalogReady(boolean success);

    }

}
