/*
 * Maps each favorite kind to a lowercase string; EXPRESSION gives "bookmark" and CONCEPT gives
 * "favorite".
 */
package com.talviren.domain.favorite;

public enum FavoriteKind {
    EXPRESSION("bookmark"), CONCEPT("favorite"), TRACK("track");

    private final String value;

    FavoriteKind(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
