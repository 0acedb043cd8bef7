package com.talviren.player.view.listener;

import android.os.Bundle;

/**
 * One listener for all player view events. Names differ from the expanded listener, for example
 * onReturnToLiveClick versus onReturnToLiveClicked, so each callback must be mapped by hand.
 */
public interface OnActionListener {
    void onBackwardClick(long j, Bundle bundle);

    void onBottomSheetStateChanged(int i, Bundle bundle);

    void onCustomActionClick(String str, Bundle bundle);

    void onExpandedArtClick();

    void onExpandedContentFirstLineClick(Object obj);

    void onExpandedContentSecondLineClick(Object obj);

    void onForwardClick(long j, Bundle bundle);

    void onNextClick(Bundle bundle);

    void onPauseClick(Bundle bundle);

    void onPlayClick(Bundle bundle);

    void onPreviousClick(Bundle bundle);

    void onQueueItemClick(String str);

    void onQueueItemDelete(String str);

    void onQueueItemMove(String str, int i, int i2);

    void onQueueViewVisibilityChanged(boolean z, Bundle bundle);

    void onReplayClicked(Bundle bundle);

    void onReturnToLiveClick(Bundle bundle);

    void onSeekTo(long j, long j2, Bundle bundle);

    void onSkipAdClicked(Bundle bundle);

    void onStopClick(Bundle bundle);

    void onSwipeToDismiss(Bundle bundle);

    void onThumbCancelled();

    void onThumbDragging(long j);

    void onThumbDropped(long j);
}
