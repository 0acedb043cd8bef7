// Stand-in for part of the ad SDK (not in the tree): the hidden web view that runs an ad's script
// impressions. Ad services are not rebuilt: it loads nothing.
package ads.support.util;

import android.content.Context;
import android.view.View;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public class ImpressionWebView extends View {

    public ImpressionWebView(Context context) {
        super(context);
    }

    public void loadImpression(MNGRequestAdResponse adResponse) {
    }

    public void destroy() {
    }
}
