package com.talviren.player.provider.implementation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.talviren.player.logger.LogHelper;
import com.talviren.player.provider.MediaProvider;
import com.talviren.player.provider.action.MediaCustomActionProvider;
import com.talviren.player.provider.browser.MediaBrowserItemProvider;
import com.talviren.player.provider.implementation.model.Mapper;
import com.talviren.player.provider.implementation.model.PlayableItem;
import com.talviren.player.provider.implementation.utils.BrowserPathUtils;
import com.talviren.player.provider.queue.MediaQueueProvider;
import com.talviren.player.provider.search.PlaySearchParams;
import com.talviren.player.provider.utils.MutableMediaMetadata;
import com.talviren.player.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class DefaultMediaProvider<T extends MediaProvider.Callback> extends MediaProvider<T> {

    /**
     * Media browser ids are URIs of the form ROOT + host + browsing path, so the host picks the
     * view (flat, standard, car, search, empty).
     */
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

    private static final String LOG_TAG = LogHelper.makeLogTag(DefaultMediaProvider.class);

    @NonNull
    final List<PlayableItem> playableItems = new ArrayList<>();

    @NonNull
    private final ConcurrentMap<String, MutableMediaMetadata> mediaMetadataByIdMap;

    final Mapper mapper;

    protected DefaultMediaProvider(Resources resources) {
        this(new MediaBrowserItemProvider(resources), new MediaCustomActionProvider(), new MediaQueueProvider(resources));
    }

    protected DefaultMediaProvider(MediaBrowserItemProvider mediaBrowserItemProvider,
                                   MediaCustomActionProvider mediaCustomActionProvider,
                                   MediaQueueProvider mediaQueueProvider) {
        super(mediaBrowserItemProvider, mediaCustomActionProvider, mediaQueueProvider);
        mediaMetadataByIdMap = new ConcurrentHashMap<>();
        mapper = new Mapper(mediaBrowserItemProvider);
    }

    /**
     * Any exception from loading or mapping is logged and reported as false, so callers see a
     * failed retrieval instead of a crash.
     */
    @Override
    protected boolean retrieveMedia() {
        try {
            processPlayableItems(onLoadItems());
            return true;
        } catch (Exception e) {
            logger.w(LOG_TAG, e, "Error when retreiving media: ");
            return false;
        }
    }

    @Override
    @NonNull
    public List<MediaBrowserCompat.MediaItem> getMediaBrowserChildren(String parentMediaBrowserId, boolean unfold, PlaySearchParams searchParams) {
        logger.v(LOG_TAG, "getMediaBrowserChildren - parentMediaBrowserId: " + parentMediaBrowserId + " - playableOnly: " + unfold
                + " - searchParams: " + searchParams);

        // A null or empty parent id yields ROOT_EMPTY, which always returns an empty list.
        if (parentMediaBrowserId == null || parentMediaBrowserId.length() == 0) {
            return getMediaBrowserItems(BrowserPath.ROOT_EMPTY, unfold);
        }

        // The bare root lists the three view roots as browsables; with unfold there are no
        // playables at this level, so the result is empty.
        if (BrowserPath.ROOT.equals(parentMediaBrowserId)) {
            if (unfold) {
                return new ArrayList<>();

            } else {
                List<MediaBrowserCompat.MediaItem> rootMediaBrowserItems = new ArrayList<>();
                rootMediaBrowserItems.add(getBrowserItemProvider().newBrowsableBuilder()
                        .setMediaBrowserId(BrowserPath.ROOT_FLAT)
                        .build());
                rootMediaBrowserItems.add(getBrowserItemProvider().newBrowsableBuilder()
                        .setMediaBrowserId(BrowserPath.ROOT_CATALOG_STANDARD)
                        .build());
                rootMediaBrowserItems.add(getBrowserItemProvider().newBrowsableBuilder()
                        .setMediaBrowserId(BrowserPath.ROOT_CATALOG_CAR)
                        .build());
                return rootMediaBrowserItems;
            }

        } else if (BrowserPath.ROOT_SEARCH_RESULT.equals(parentMediaBrowserId)) {
            return searchMediaBrowserResultItems(searchParams);
        }

        return getMediaBrowserItems(parentMediaBrowserId, unfold);
    }

    @Override
    public final synchronized MediaMetadataCompat getMediaMetadata(String mediaId) {
        logger.v(LOG_TAG, "getMediaMetadata: " + mediaId);

        if (mediaId == null) return null;

        MutableMediaMetadata mutableMetadata = mediaMetadataByIdMap.get(mediaId);
        if (mutableMetadata == null) return null;

        return mutableMetadata.metadata;
    }

    /**
     * Replaces the stored metadata with a copy carrying the art bitmap, so later getMediaMetadata
     * calls return the updated instance.
     */
    @Override
    public final synchronized MediaMetadataCompat updateMediaMetadataAlbumArt(String mediaId, Bitmap albumArt) {
        MutableMediaMetadata mutableMetadata = mediaMetadataByIdMap.get(mediaId);
        if (mutableMetadata == null) {
            logger.w(LOG_TAG, "Cannot updateMediaMetadataAlbumArt, MediaMetadata not found for mediaId: " + mediaId);
            return null;
        }

        mutableMetadata.metadata = new MediaMetadataCompat.Builder(mutableMetadata.metadata)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build();
        return mutableMetadata.metadata;
    }

    @NonNull
    abstract protected List<PlayableItem> onLoadItems();

    @Override
    @NonNull
    protected String getParentMediaBrowserId(String mediaBrowserId) {
        if (TextUtils.isEmpty(mediaBrowserId)) {
            return BrowserPath.ROOT_EMPTY;
        }
        return mediaBrowserId.substring(0, mediaBrowserId.lastIndexOf(BrowserPath.SEPARATOR) + 1);
    }

    /**
     * Existing entries are updated in place so holders of a MutableMediaMetadata see the new
     * values; ids absent from the new list keep their old metadata.
     */
    protected synchronized void processPlayableItems(@NonNull List<PlayableItem> playableItems) {
        for (PlayableItem playableItem: playableItems) {
            if(hasMediaMetadata(playableItem.id)) {
                this.mediaMetadataByIdMap.get(playableItem.id).metadata = mapper.metadataFrom(playableItem);

            } else {
                this.mediaMetadataByIdMap.putIfAbsent(playableItem.id, new MutableMediaMetadata(playableItem.id, mapper.metadataFrom(playableItem)));
            }
        }

        // The list is cleared after the metadata loop so it always mirrors the latest load.
        this.playableItems.clear();
        this.playableItems.addAll(playableItems);
    }

    protected synchronized boolean hasMediaMetadata(String mediaId) {
        return mediaMetadataByIdMap.containsKey(mediaId);
    }

    @NonNull
    private synchronized List<MediaBrowserCompat.MediaItem> getMediaBrowserItems(@NonNull String parentMediaBrowserId, boolean unfold) {
        logger.v(LOG_TAG, "getMediaBrowserItems - path: " + parentMediaBrowserId + " - playableOnly: " + unfold);

        // The empty root is a dead end with no children.
        if (parentMediaBrowserId.length() == 0 || BrowserPath.ROOT_EMPTY.equals(parentMediaBrowserId)) {
            return new ArrayList<>();
        }

        // Part 0 is the URI prefix through the host, part 1 the browsing path that items' paths
        // are matched against.
        String[] parentMediaBrowserIdParts = BrowserPathUtils.splitBrowsingPath(parentMediaBrowserId);
        String parentBrowsingPath = parentMediaBrowserIdParts[1];

        boolean isParentMediaBrowserIdCarRoot = parentMediaBrowserId.startsWith(BrowserPath.ROOT_CATALOG_CAR);

        List<MediaBrowserCompat.MediaItem> mediaBrowserItems = new ArrayList<>();

        String itemBrowsingPathFromParent;
        String itemMediaBrowserId;

        for (PlayableItem playableItem : playableItems) {

            // Under the car root, items not marked car-visible are hidden at every level.
            if (isParentMediaBrowserIdCarRoot && !playableItem.isCarVisible) continue;

            // The flat root lists every item directly under itself, ignoring browsing paths.
            if (BrowserPath.ROOT_FLAT.equals(parentMediaBrowserId)) {
                // FLAT CASE
                // Do not use browsing paths
                mediaBrowserItems.add(mapper.browserItemFrom(new PlayableItem.Builder()
                        .copy(playableItem)
                        .setBrowsingPath("")
                        .build(), parentMediaBrowserId));

            } else {
                // In the car tree a non-empty car path overrides the regular browsing path.
                itemBrowsingPathFromParent = isParentMediaBrowserIdCarRoot && !TextUtils.isEmpty(playableItem.carBrowsingPath)
                        ? playableItem.carBrowsingPath
                        : playableItem.browsingPath
                        ;

                // An exact path match makes the item a playable child of this level.
                if (itemBrowsingPathFromParent.equals(parentBrowsingPath)) {
                    // PLAYABLE CHILDREN
                    if (isParentMediaBrowserIdCarRoot && !TextUtils.isEmpty(playableItem.carBrowsingPath)) {
                        // CAR CASE
                        mediaBrowserItems.add(mapper.browserItemFrom(new PlayableItem.Builder()
                                .copy(playableItem)
                                .setBrowsingPath(playableItem.carBrowsingPath)
                                .build(), parentMediaBrowserIdParts[0]));

                    } else {
                        // DEFAULT CASE
                        mediaBrowserItems.add(mapper.browserItemFrom(playableItem, parentMediaBrowserIdParts[0]));
                    }

                } else if ((!unfold) && itemBrowsingPathFromParent.startsWith(parentBrowsingPath)) {
                    // BROWSABLE CHILDREN
                    itemMediaBrowserId = parentMediaBrowserIdParts[0]
                            + BrowserPathUtils.buildNextLevelBrowsingPath(parentBrowsingPath, itemBrowsingPathFromParent)
                            ;

                    // Several items may share the same next-level folder, so a browsable with that
                    // id is added only once.
                    boolean alreadyInList = false;
                    for (MediaBrowserCompat.MediaItem mediaItem : mediaBrowserItems) {
                        if (mediaItem.isBrowsable() && itemMediaBrowserId.equals(mediaItem.getMediaId())) {
                            alreadyInList = true;
                            break;
                        }
                    }

                    if (!alreadyInList) {
                        mediaBrowserItems.add(getBrowserItemProvider().newBrowsableBuilder()
                                .setMediaBrowserId(itemMediaBrowserId)
                                .build());
                    }
                }
            }
        }

        return mediaBrowserItems;
    }

    private synchronized List<MediaBrowserCompat.MediaItem> searchMediaBrowserResultItems(PlaySearchParams playSearchParams) {
        List<MediaBrowserCompat.MediaItem> mediaBrowserItems = new ArrayList<>();

        // With no params or an "any" request, every item is returned as a search result.
        if (playSearchParams == null || playSearchParams.isAny) {
            // PLAY ANY
            for(PlayableItem playableItem : playableItems) {
                mediaBrowserItems.add(mapper.browserItemFrom(new PlayableItem.Builder()
                        .copy(playableItem)
                        .setBrowsingPath("")
                        .build(), BrowserPath.ROOT_SEARCH_RESULT));
            }

        } else if (playSearchParams.isUnstructured) {
            // PLAY FOCUS
            return searchMediaBrowserResultItems(playSearchParams.query);

        } else if (playSearchParams.isRadioFocus) {
            // RADIO FOCUS
            return searchMediaBrowserResultItems(playSearchParams.radioChannel);

        } else if (playSearchParams.isAlbumFocus) {
            // ALBUM FOCUS
            return searchMediaBrowserResultItems(playSearchParams.album);

        } else if (playSearchParams.isArtistFocus) {
            // ARTIST FOCUS
            return searchMediaBrowserResultItems(playSearchParams.artist);

        } else if (playSearchParams.isGenreFocus) {
            // GENRE FOCUS
            return searchMediaBrowserResultItems(playSearchParams.genre);

        } else if (playSearchParams.isSongFocus) {
            // SONG FOCUS
            return searchMediaBrowserResultItems(playSearchParams.song);
        }

        return mediaBrowserItems;
    }

    /**
     * Case-insensitive substring match on title or subtitle; an empty query returns nothing.
     */
    private synchronized List<MediaBrowserCompat.MediaItem> searchMediaBrowserResultItems(@NonNull String query) {
        List<MediaBrowserCompat.MediaItem> mediaBrowserItems = new ArrayList<>();

        if (TextUtils.isEmpty(query)) {
            return mediaBrowserItems;
        }

        for(PlayableItem playableItem: playableItems) {
            if((playableItem.title != null && playableItem.title.toLowerCase().contains(query.toLowerCase()))
                    || (playableItem.subtitle != null && playableItem.subtitle.toLowerCase().contains(query.toLowerCase()))) {
                mediaBrowserItems.add(mapper.browserItemFrom(new PlayableItem.Builder()
                        .copy(playableItem)
                        .setBrowsingPath("")
                        .build(), BrowserPath.ROOT_SEARCH_RESULT));
            }
        }

        return mediaBrowserItems;
    }

    /**
     * Unknown ids and empty inputs count as changed, so the caller reloads the source.
     */
    @Override
    public final synchronized boolean hasPlaybackSourceBeenChanged(String mediaId, String playbackSourcePath) {
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(playbackSourcePath)) return true;

        for (PlayableItem playableItem: playableItems) {
            if (playableItem.id.equals(mediaId)) {
                return !playbackSourcePath.equals(playableItem.source.path);
            }
        }

        return true;
    }

    @Override
    @NonNull
    public String getParentMediaBrowserIdForSearch() {
        return BrowserPath.ROOT_SEARCH_RESULT;
    }

    /**
     * Fixed mapping from 0 to 3 onto the four roots; any other value gets the empty root, which
     * has no children.
     */
    @Override
    @NonNull
    public final String getRootId(int callingUid) {
        switch (callingUid) {
            case 0:
                return BrowserPath.ROOT;

            case 1:
                return BrowserPath.ROOT_FLAT;

            case 2:
                return BrowserPath.ROOT_CATALOG_STANDARD;

            case 3:
                return BrowserPath.ROOT_CATALOG_CAR;

            default:
                return BrowserPath.ROOT_EMPTY;
        }
    }

}
