/*
 * Callback contract for user actions on a player: most playback, seek and custom-action callbacks
 * pass a Bundle, seek and thumb positions are in milliseconds while skip offsets are in seconds,
 * and the queue callbacks, whose signatures match OnQueueActionListener's, name items by media id.
 */
package com.talviren.player.view.listener;

import android.os.Bundle;

public interface OnActionListener {
    void onBackwardClick(long offsetSec, Bundle bundle);

    void onBottomSheetStateChanged(int state, Bundle bundle);

    void onCustomActionClick(String action, Bundle bundle);

    void onExpandedArtClick();

    void onExpandedContentFirstLineClick(Object value);

    void onExpandedContentSecondLineClick(Object value);

    void onForwardClick(long offsetSec, Bundle bundle);

    void onNextClick(Bundle bundle);

    void onPauseClick(Bundle bundle);

    void onPlayClick(Bundle bundle);

    void onPreviousClick(Bundle bundle);

    void onQueueItemClick(String mediaId);

    void onQueueItemDelete(String mediaId);

    /**
     * fromPosition and toPosition are the item's positions before and after the move.
     */
    void onQueueItemMove(String mediaId, int fromPosition, int toPosition);

    void onQueueViewVisibilityChanged(boolean visible, Bundle bundle);

    void onReplayClicked(Bundle bundle);

    void onReturnToLiveClick(Bundle bundle);

    void onSeekTo(long fromMs, long toMs, Bundle bundle);

    void onSkipAdClicked(Bundle bundle);

    void onStopClick(Bundle bundle);

    void onSwipeToDismiss(Bundle bundle);

    void onThumbCancelled();

    void onThumbDragging(long positionMs);

    void onThumbDropped(long positionMs);
}
