/*
 * Concrete native ad view with no behaviour of its own: it passes its constructor arguments and
 * bindAd calls straight to BaseAdView, which loads images, builds the layout and notifies
 * listeners.
 */
package ui.nativead;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public class SimpleAdView extends BaseAdView {

    public SimpleAdView(@NonNull Context context, @NonNull BaseNativeAdView.AdReadyCallback adListener, MNGRequestAdResponse response) {
        super(context, adListener, response);
    }

    @Override
    public void bindAd(String iconURL, String screenshotURL, int screenshotWidth, int screenshotHeight) {
        super.bindAd(iconURL, screenshotURL, screenshotWidth, screenshotHeight);
    }
}
