// Stand-in for the ad SDK's native ad base (not in the tree): keeps the targeting its subclass
// puts into the request and sends that request through the perf request task. The ad servers are
// not rebuilt, so every load ends in "no ad" for the listener and no content is ever filled in.
package com.soltebex.sdk.nativead;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.soltebex.sdk.listener.MNGNativeAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.util.MNGGender;
import com.soltebex.views.MAdvertiseNativeContainer;

import task.RequestTask;

public abstract class MNGNativeAd implements Parcelable {

    protected Context mContext;
    protected String mPublisherId;
    protected String mKeyWord;
    protected Location mLocation;
    protected MNGGender mGender;
    protected String mAge;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MNGNativeAdListener listener;
    private MNGRequestAdResponse adResponse;
    private RequestTask task;

    public MNGNativeAd(Context context, String publisherId) {
        mContext = context;
        mPublisherId = publisherId;
    }

    protected MNGNativeAd(Parcel parcel) {
        mPublisherId = parcel.readString();
    }

    protected abstract MNGRequestBuilder getNativeAdRequest();

    public void loadAd() {
        if (task != null) {
            task.cancel();
        }
        task = new RequestTask(getNativeAdRequest(), new RequestTask.RequestCallback() {
            @Override
            public void onTaskFailed(Exception error) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onError(MNGNativeAd.this, error);
                    }
                });
            }

            @Override
            public void onTaskSucceed(MNGRequestAdResponse response) {
                adResponse = response;
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdLoaded(MNGNativeAd.this);
                    }
                });
            }
        });
        task.start();
    }

    public void destroy() {
        if (task != null) {
            task.cancel();
        }
        listener = null;
        adResponse = null;
    }

    public void setNativeAdListener(MNGNativeAdListener listener) {
        this.listener = listener;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public void setGender(MNGGender gender) {
        mGender = gender;
    }

    public void setAge(String age) {
        mAge = age;
    }

    public MNGRequestAdResponse getAdResponse() {
        return adResponse;
    }

    public String getTitle() {
        return adResponse != null ? adResponse.getTitle() : null;
    }

    public String getCategory() {
        return adResponse != null ? adResponse.getCategory() : null;
    }

    public String getDescription() {
        return adResponse != null ? adResponse.getDescription() : null;
    }

    public String getIconURL() {
        return adResponse != null ? adResponse.getIconUrl() : null;
    }

    public String getCallToActionButtonText() {
        return adResponse != null ? adResponse.getCtaText() : null;
    }

    public String[] getScreenshotURLs() {
        return adResponse != null ? adResponse.getScreenshotUrls() : null;
    }

    public double getAverageUserRating() {
        return adResponse != null ? adResponse.getAverageUserRating() : 0;
    }

    // No content is ever loaded, so there is nothing to play, track or click.
    public void setMediaView(MAdvertiseNativeMedia mediaView) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void setupViewability(MAdvertiseNativeContainer container) {
    }

    public MNGAdChoiceView getAdChoiceView(Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPublisherId);
    }
}
