/*
 * Defines URI-style roots under one private scheme that tag browser paths by kind: tree, flat,
 * search results, dynamic queue, the two car variants and empty; path segments are joined with
 * SEPARATOR.
 */
package com.talviren.player.provider.implementation.utils;

public final class BrowserPath {
    public final static BrowserPath INSTANCE = new BrowserPath();
    private final static String SCHEME = "rfplayer";
    private BrowserPath() {
    }

    /**
     * Every other root begins with this bare scheme prefix, so a startsWith test against ROOT
     * matches all of them.
     */
    public final static String ROOT = SCHEME + "://";
    public final static String ROOT_TREE = SCHEME + "://player.tree.rf/";
    public final static String ROOT_FLAT = SCHEME + "://player.flat.rf/";
    public final static String ROOT_SEARCH_RESULT = SCHEME + "://player.search.rf/";
    public final static String ROOT_DYNAMIC_QUEUE = SCHEME + "://player.dynamic.queue.rf/";
    public final static String ROOT_CAR_APP_AUTO = SCHEME + "://player.car.auto.rf/";
    public final static String ROOT_CAR_AUTOMOTIVE = SCHEME + "://player.car.automotive.rf/";
    public final static String ROOT_EMPTY = SCHEME + "://player.empty.rf/";
    public final static char SEPARATOR = '/';
}
