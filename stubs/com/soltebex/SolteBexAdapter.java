// Stand-in for the ad SDK's mediation adapter base class (not in the tree): holds what the
// in-tree adapters read (parameters, context, handler, timeout) and the hooks they override.
// The SDK's mediation that creates adapters and receives their results is not rebuilt, so the
// result callbacks go nowhere.
package com.soltebex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.soltebex.models.MAdvertiseVideoReward;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.SolteBexType;

import java.util.HashMap;

import tv.sync.syncdisplay.display.DisplayPermissionDelegate;

public abstract class SolteBexAdapter {

    protected HashMap<String, String> mParameters;
    protected Context mContext;
    protected Handler mHandler;
    protected int mTimeOut;
    protected int mPreferredHeightDP;
    // The kind of ad the mediation asked this adapter for.
    protected SolteBexType mAdsType;
    protected static final String TAG = "SolteBexAdapter";

    private int adChoicePosition;

    @SuppressWarnings("unchecked")
    public SolteBexAdapter(HashMap parameters, Context context, Handler handler, int timeOut) {
        mParameters = parameters;
        mContext = context;
        mHandler = handler;
        mTimeOut = timeOut;
    }

    protected int getAdChoicePosition() {
        return adChoicePosition;
    }

    // A missing position is 0, which the native container treats as its default corner.
    protected void setAdChoicePosition(Integer position) {
        adChoicePosition = position != null ? position : 0;
    }

    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        return false;
    }

    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        return false;
    }

    public boolean createInterstitial(MNGPreference preference, boolean rewardedVideo) {
        return false;
    }

    public boolean createNative(MNGPreference preference, boolean nativeBanner) {
        return false;
    }

    public boolean createRewardedVideo(MNGPreference preference) {
        return false;
    }

    public boolean createThumbnail(MNGPreference preference, int width, int height, int position, int verticalMargin, int horizontalMargin) {
        return false;
    }

    public boolean showThumbnail(Activity activity) {
        return false;
    }

    public boolean hideThumbnail(Activity activity) {
        return false;
    }

    public boolean isThumbnailReady() {
        return false;
    }

    public boolean displayInterstitial() {
        return false;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public boolean isRewardedVideoReady() {
        return false;
    }

    public boolean showRewardedVideo() {
        return false;
    }

    public void releaseMemory() {
    }

    protected void setDebugMode(boolean isDebug) {
    }

    // The mediation's request timeout is not rebuilt.
    protected void scheduleTimer(int timeOut) {
    }

    protected void bannerDidLoad(View view, int preferredHeightDP) {
    }

    protected void bannerDidFail(Exception exception) {
    }

    protected void infeedDidLoad(View view, int preferredHeightDP) {
    }

    protected void infeedDidFail(Exception exception) {
    }

    protected void interstitialDidLoad() {
    }

    protected void interstitialDidFail(Exception exception) {
    }

    protected void interstitialDidShown() {
    }

    protected void interstitialDisappear() {
    }

    protected void nativeObjectDidLoad(MNGNativeObject nativeObject) {
    }

    protected void nativeObjectDidFail(Exception exception) {
    }

    protected void rewardedVideoLoaded() {
    }

    protected void rewardedVideoError(Exception exception) {
    }

    protected void rewardedVideoClicked() {
    }

    protected void rewardedVideoAppeared() {
    }

    protected void rewardedVideoClosed() {
    }

    protected void rewardedVideoCompleted(MAdvertiseVideoReward reward) {
    }

    protected void onAdClicked() {
    }

    protected void thumbnailDidLoad() {
    }

    protected void thumbnailDidFail(Exception exception) {
    }

    protected void thumbnailDidDisplayed() {
    }

    protected void thumbnailDidClosed() {
    }

    public boolean loadSync(MNGPreference preference) {
        return false;
    }

    public void processSyncAudioBuffer(byte[] buffer) {
    }

    public void setSyncDisplayDelegate(DisplayPermissionDelegate delegate) {
    }

    protected void syncDidLoad(ViewGroup view) {
    }

    protected void syncDidFail(Exception exception) {
    }
}
