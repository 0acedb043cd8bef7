/*
 * Callback contract for expanded player controls: most clicks carry a Bundle, seek reports both
 * start and target in milliseconds, and thumb callbacks report one position while dragging and on
 * drop, or nothing on cancel.
 */
package com.talviren.player.view.listener;

import android.os.Bundle;

public interface OnExpandedActionListener {
    void onArtClick(Bundle bundle);

    void onBackwardClick(long offsetSec, Bundle bundle);

    void onCloseClick(Bundle bundle);

    /**
     * value is a plain Object, so an implementer must check its runtime type before using it.
     */
    void onContentFirstLineClick(Object value);

    void onContentSecondLineClick(Object value);

    void onCustomActionClick(String action, Bundle bundle);

    void onForwardClick(long offsetSec, Bundle bundle);

    void onNextClick(Bundle bundle);

    void onPauseClick(Bundle bundle);

    void onPlayClick(Bundle bundle);

    void onPreviousClick(Bundle bundle);

    void onReplayClicked(Bundle bundle);

    void onReturnToLiveClicked(Bundle bundle);

    void onSeekTo(long fromMs, long toMs, Bundle bundle);

    void onShowQueueClick();

    void onSkipAdClicked(Bundle bundle);

    void onStopClick(Bundle bundle);

    void onThumbCancelled();

    void onThumbDragging(long positionMs);

    void onThumbDropped(long positionMs);
}
