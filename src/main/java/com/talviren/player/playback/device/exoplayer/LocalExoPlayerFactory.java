package com.talviren.player.playback.device.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public interface LocalExoPlayerFactory {

    // Qualified so that the field's own name does not shadow the nested class here.
    Companion Companion = LocalExoPlayerFactory.Companion.INSTANCE;

    /**
     * Builds an ExoPlayer for the context, taking speed, pitch and a Player.Listener.
     */
    public ExoPlayer create(Context context, boolean preparePlay, float speed, float pitch, Player.Listener playerListener);

    public static final class Companion {

        /**
         * Always returns the shared LocalExoPlayerFactoryImpl.INSTANCE, never a new factory.
         */
        public LocalExoPlayerFactory getInstance() {
            return LocalExoPlayerFactoryImpl.INSTANCE;
        }

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
