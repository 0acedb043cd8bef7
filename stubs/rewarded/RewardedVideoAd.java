// Stand-in for part of the ad SDK (not in the tree): the perf rewarded video ad. Ad services are
// not rebuilt: every load reports "no ad", so it is never ready to show.
package rewarded;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.soltebex.listener.MAdvertiseRewardedVideoListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.util.MNGGender;
import com.zalnelia.bluestack.error.NoAdError;

public class RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MAdvertiseRewardedVideoListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setRewardedVideoListener(MAdvertiseRewardedVideoListener listener) {
        this.listener = listener;
    }

    public void setAge(String age) {
    }

    public void setGender(MNGGender gender) {
    }

    public void setLocation(Location location) {
    }

    public void setKeyWords(String keyWords) {
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoError(new NoAdError());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public MNGRequestAdResponse getAdResponse() {
        return null;
    }

    public void destroy() {
        listener = null;
    }
}
