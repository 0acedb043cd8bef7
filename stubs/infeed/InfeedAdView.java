// Stand-in for part of the ad SDK (not in the tree): the perf infeed ad view. Ad services are not
// rebuilt: it is an empty view and every load reports "no ad" to its listener.
package infeed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGInfeedListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.util.MNGGender;
import com.zalnelia.bluestack.error.NoAdError;

public class InfeedAdView extends FrameLayout implements MNGAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MNGInfeedListener listener;

    public InfeedAdView(Context context, String placementId, int width, int height) {
        super(context);
    }

    public void setInfeedListener(MNGInfeedListener listener) {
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

    /**
     * No ad is ever requested: each call only posts onInfeedFailed with a NoAdError to the main
     * thread, where the real view would load an ad.
     */
    @Override
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onInfeedFailed(this, new NoAdError());
            }
        });
    }

    public MNGRequestAdResponse getAdResponse() {
        return null;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
