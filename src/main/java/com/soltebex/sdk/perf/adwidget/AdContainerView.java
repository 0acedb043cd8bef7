/*
 * Base FrameLayout for ad containers. It holds an ad unit id, a size and optional targeting
 * values, and gives subclasses a Handler on the main thread. Each constructor turns a width of -1
 * into the screen width in dp, then sets the view's layout params in pixels. The two constructors
 * fill different fields: the MNGAdSize one keeps adSize and leaves width and height at zero, while
 * the int one sets width and height and leaves adSize null. receiver and tracker are only declared
 * here.
 */
package com.soltebex.sdk.perf.adwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.widget.FrameLayout;

import com.soltebex.util.MNGGender;
import ads.support.util.AdUtils;

import com.soltebex.sdk.perf.util.MNGAdSize;

import task.RequestTask;

public abstract class AdContainerView extends FrameLayout {
    protected String adUnitId;
    protected String age;
    protected MNGGender gender;
    protected Handler handler;
    protected int height;
    protected String keyWords;
    protected Location location;
    protected BroadcastReceiver receiver;
    protected MNGAdSize adSize;
    protected int width;
    protected RequestTask tracker;
    protected String zip;

    public AdContainerView(Context context, String adUnitId, MNGAdSize adSize) {
        super(context);
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        // The resolved width is written back into the MNGAdSize that was passed in, so the
        // caller's object changes too. Example: on a screen 360 dp wide, -1 becomes 360, and the
        // params use dpToPx(360).
        if (adSize.getWidth() == -1) {
            this.adSize.setWidth(AdUtils.getScreenWidthDp(context));
        }
        // Bound to the main looper, so posted work runs on the UI thread whichever thread builds
        // the view.
        this.handler = new Handler(context.getMainLooper());
        setLayoutParams(new FrameLayout.LayoutParams((int) AdUtils.dpToPx(this.adSize.getWidth(), context), (int) AdUtils.dpToPx(this.adSize.getHeight(), context)));
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getKeyWords() {
        return this.keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public Location getLocation() {
        return this.location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public MNGGender getGender() {
        return this.gender;
    }

    public void setGender(MNGGender gender) {
        this.gender = gender;
    }

    public String getZip() {
        return this.zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Here a -1 width is resolved into a local value and stored in width, and the height is kept
     * as given; no MNGAdSize is involved.
     */
    public AdContainerView(Context context, String adUnitId, int widthDp, int heightDp) {
        super(context);
        this.adUnitId = adUnitId;
        if (widthDp == -1) {
            widthDp = AdUtils.getScreenWidthDp(context);
        }
        this.width = widthDp;
        this.height = heightDp;
        this.handler = new Handler(context.getMainLooper());
        setLayoutParams(new FrameLayout.LayoutParams((int) AdUtils.dpToPx(widthDp, context), (int) AdUtils.dpToPx(heightDp, context)));
    }
}
