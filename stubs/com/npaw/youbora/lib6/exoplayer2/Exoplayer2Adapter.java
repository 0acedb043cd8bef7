// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): follows an ExoPlayer 2 through its
// listener.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Exoplayer2Adapter extends PlayerAdapter<ExoPlayer> {

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                fireBufferBegin();
            } else if (playbackState == Player.STATE_READY) {
                fireSeekEnd();
                fireBufferEnd();
                if (getPlayer().getPlayWhenReady()) {
                    fireJoin();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                fireStop();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                fireJoin();
                fireResume();
            } else if (getPlayer().getPlaybackState() == Player.STATE_READY && !getPlayer().getPlayWhenReady()) {
                firePause();
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                fireSeekBegin();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            fireError(error.getMessage());
        }
    };

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
        player.addListener(listener);
    }

    @Override
    public void dispose() {
        getPlayer().removeListener(listener);
    }
}
