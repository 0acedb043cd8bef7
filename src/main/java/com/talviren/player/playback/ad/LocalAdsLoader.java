package com.talviren.player.playback.ad;

import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

import kotlin.coroutines.Continuation;

import ss.l_2;

public interface LocalAdsLoader {

    public void setPlayer(Player localPlayer);

    public void setAdPlayerCallback(AdPlayerCallback playerCallback);

    /**
     * This is a suspend function seen from Java. The resulting MediaSource is delivered through
     * the continuation, not necessarily as the return value.
     */
    public Object loadAd(
            MediaSource mediaSource,
            Uri adTagUri,
            l_2 itemCallback,
            Continuation<? super MediaSource> continuation);

    public void skipAd();
}
