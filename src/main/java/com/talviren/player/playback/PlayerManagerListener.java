/*
 * Callbacks that a player manager sends to its host. They cover the media session callback and its
 * Handler, changes to playback state, metadata and queue, playback start and stop, and changes to
 * car slot reservation settings.
 */
package com.talviren.player.playback;

import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.talviren.player.playback.model.queue.Queue;
import com.talviren.player.utils.CarHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PlayerManagerListener {

    void onMediaSessionCallbackReady(MediaSessionCompat.Callback callback, Handler handler);

    void onPlaybackStateUpdated(PlaybackStateCompat playbackState);

    void onCurrentMediaMetadataChanged(MediaMetadataCompat mediaMetadata);

    /**
     * Kotlin suspend signature as seen from Java: the caller passes a Continuation, and the Object
     * returned is either the result or the coroutine-suspended marker.
     */
    Object onPlaybackStart(
            MediaDescriptionCompat mediaDescription,
            Continuation<? super Unit> continuation);

    void onPlaybackStop();

    void onQueueUpdated(Queue queue);

    void onAutoReservationSlotsChange(CarHelper.AutoSlotReservationSetting reservationSetting);
}
