package com.talviren.player.playback;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.talviren.player.logger.Logger;
import com.talviren.player.provider.utils.MediaDescriptionHelper;
import com.talviren.player.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class wraps an instance of a local playback and its monitoring thanks to YOUBORA library.
 * <p>It monitor the activity of a playback and send stats to YOUBORA database
 */
public class MonitoredPlayback extends ExoLocalPlayback {

    /**
     * Youbora Adapter for Exo Player
     */
    private Exoplayer2Adapter youboraAdapter;

    /**
     * Youbora plugin which send stats user playback to youbora server
     */
    private Plugin youboraPlugin;

    /**
     * Memorize last tracked id to avoid sending data several times
     */
    private String lastTrackedMediaId;

    /**
     * @param context               the application context
     * @param logger                a logger logging general messages
     * @param userAgent             the user agent
     * @param useCache              true if the cache can be used
     * @param maxAudioBitRate       a custom audio bitrate
     * @param minBufferMs           the minimum duration of buffer to trigger audio resume
     * @param youboraAccountCode    the Youbora account code used to track playback
     */
    public MonitoredPlayback(Context context,
                             Logger logger,
                             String userAgent,
                             boolean useCache,
                             int maxAudioBitRate,
                             int minBufferMs,
                             String youboraAccountCode) {
        // Only the plugin is created here; its adapter is attached later, each time an ExoPlayer
        // is created.
        super(context, logger, userAgent, useCache, maxAudioBitRate, minBufferMs);
        Options youboraOptions = new Options();
        youboraOptions.setAccountCode(youboraAccountCode);
        youboraPlugin = new Plugin(youboraOptions, context);
    }

    @Override
    protected void createNewExoPlayer() {
        super.createNewExoPlayer();

        // A new player needs a new adapter, because the previous adapter is bound to the old
        // exoPlayer.
        youboraAdapter = new Exoplayer2Adapter(exoPlayer);

        youboraAdapter.addEventListener(new PlayerAdapter.AdapterEventListener() {

            @Override
            public void onStart(Map<String, String> params) {
                // The metadata is sent only when the media id changes, so repeated starts of the
                // same media do not resend it.
                MediaDescriptionCompat media = getCurrentMedia();
                String mediaId = MediaDescriptionHelper.extractMediaId(media);
                if (TextUtils.isEmpty(lastTrackedMediaId)
                    || !lastTrackedMediaId.equals(mediaId)) {
                    lastTrackedMediaId = mediaId;
                    int contentType = MediaDescriptionHelper.extractMediaType(media);
                    // If media is null here, this line throws; it is reached whenever
                    // lastTrackedMediaId is empty.
                    Uri mediaUri = media.getMediaUri();
                    CharSequence title = media.getTitle();
                    // This map is never filled or read.
                    Map<String, String> titleInfo = new HashMap<>();

                    if (title != null) {
                        youboraPlugin.getOptions().setContentTitle(title.toString());
                    }
                    if (mediaUri != null) {
                        youboraPlugin.getOptions().setContentResource(mediaUri.toString());
                    }

                    // The live flag is set on every new media, so the value from a previous live
                    // stream does not carry over.
                    youboraPlugin.getOptions().setContentIsLive(Playback.CheckType.isLive(contentType));

                }

            }

            @Override
            public void onStop (Map<String, String> params) {

            }

            @Override
            public void onPause(Map<String, String> params) {

            }

            @Override
            public void onResume(Map<String, String> params) {

            }

            @Override
            public void onSeekBegin(Map<String, String> params, boolean requested) {

            }

            @Override
            public void onSeekEnd(Map<String, String> params) {

            }

            @Override
            public void onBufferBegin(Map<String, String> params, boolean justJoin) {

            }

            @Override
            public void onBufferEnd(Map<String, String> params) {

            }

            @Override
            public void onJoin(Map<String, String> params) {

            }

            @Override
            public void onError(Map<String, String> params) {

            }

            @Override
            public void onAdInit(Map<String, String> params) {

            }

            @Override
            public void onAllAdsCompleted(Map<String, String> params) {

            }

            @Override
            public void onClick(Map<String, String> params) {

            }
        });

        // Detaches the adapter of the previous player before attaching the new one.
        youboraPlugin.removeAdapter();
        youboraPlugin.setAdapter(youboraAdapter);
        // Tracking starts as soon as the player is created, which triggers onStart above.
        youboraAdapter.fireStart();
    }

    @Override
    protected void relaxResources(boolean releasePlayer) {
        // The stop is reported only when the player itself is released. The report goes out before
        // super.relaxResources runs, while exoPlayer is still set.
        if (releasePlayer && exoPlayer != null) {
            youboraAdapter.fireStop();
        }
        super.relaxResources(releasePlayer);
    }
}
