// Stand-in for the ad SDK's screen helpers (not in the tree): the activity content view and the
// screen size in pixels, read from the window the video view sits in.
package display;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static View getContentView(Context context) {
        return ((Activity) context).findViewById(android.R.id.content);
    }

    public static int getScreenHeight(Context context, View view) {
        return getScreenResolution(context)[1];
    }

    public static int[] getScreenResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
