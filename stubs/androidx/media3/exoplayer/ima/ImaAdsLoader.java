// Stand-in for Media3's IMA extension (androidx.media3:media3-exoplayer-ima, not served): no
// ad server is reached, so each ad request ends at once with "no ad" and an ad playback state
// without ad groups, and the content plays on its own.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.common.AdViewProvider;
import androidx.media3.datasource.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    private Player player;

    private ImaAdsLoader() {
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    // No IMA ad session is ever opened here.
    public AdDisplayContainer getAdDisplayContainer() {
        return null;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdLoadError(
                AdsMediaSource.AdLoadException.createForAllAds(new IOException("No ad to show (ads stand-in).")), adTagDataSpec);
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }

    /**
     * Every setter here drops its argument and the context is unused, whereas Media3's builder
     * hands the callback, the ad event listener and the continuous-playback flag on to the loader
     * it builds.
     */
    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder setVideoAdPlayerCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            return this;
        }

        public Builder setEnableContinuousPlayback(boolean enableContinuousPlayback) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }
}
