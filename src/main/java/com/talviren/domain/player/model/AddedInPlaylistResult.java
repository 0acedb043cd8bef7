/*
 * Reports how adding an item to a playlist ended, including duplicates.
 */
package com.talviren.domain.player.model;

public enum AddedInPlaylistResult {
    SUCCESS,
    ERROR,
    ALREADY_IN_PLAYLIST,
    CANNOT_ADD
}
