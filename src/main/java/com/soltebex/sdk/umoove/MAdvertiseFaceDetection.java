package com.soltebex.sdk.umoove;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.umoove.all.UmooveListener;

import java.util.ArrayList;

/**
 * Singleton Class which subscribes View's for face detection callbacks.
 *
 * Responsible for receiving callbacks from the UmooveEngine and delegating them to the appropriate View's.
 *
 */
public class MAdvertiseFaceDetection {

    private static final String TAG = "FaceDetectionTAG";
    private static MAdvertiseFaceDetection sMAdvertiseFaceDetection;
    private ArrayList<Subscription> mSubscriptions = new ArrayList<Subscription>();
    private ArrayList<PassiveSubscription> mPassiveCallbacks = new ArrayList<PassiveSubscription>();
    private UmooveUtils mUmooveUtils;

    private MAdvertiseFaceDetection() {}

    /**
     * The Public access method which will return the singleton instance of the MAdvertiseFaceDetection object.
     *
     * @return MAdvertiseFaceDetection Singleton instance
     */
    public static MAdvertiseFaceDetection getInstance() {
        // Lazy and unsynchronized; only correct if every call comes from one thread.
        if (sMAdvertiseFaceDetection == null) {
            sMAdvertiseFaceDetection = new MAdvertiseFaceDetection();
        }
        return sMAdvertiseFaceDetection;
    }

    /**
     * Subscribe View to the MAdvertiseFaceDetection instance, and start the UmooveEngine on the View's Activity.
     * We will subscribe in case we have a view and an Ad
     *
     * @param view The View which to subscribe to the face detection callbacks.
     * @param adResponse the ad response which will be used for the face detection callbacks.
     */
    public void subscribe(View view, MNGAdResponse adResponse) {
        if (!DensityUtils.isClassAvailable("com.umoove.all.UmooveEngine")) {
            Logger2.error(TAG, "Umoove : missing library\n");
            return;
        }
        if (view == null || adResponse == null) {
            Logger2.error(TAG, "Face detection error: the container view and the ad response should not be null");
            return;
        }

        //check if we are already subscribed to this view
        for (int i = 0; i < mSubscriptions.size(); i++) {
            // Compared by view, so a second ad for the same view is ignored until the first
            // subscription is removed on detach.
            if (mSubscriptions.get(i).getView().equals(view)) {
                Logger2.warn(TAG, "Already subscribed.");
                return;
            }
        }

        // A subscription is only kept for a muted ad when face detection is allowed for the
        // configured period; otherwise nothing is stored.
        if (adResponse.isMuted() && DensityUtils.isFaceDetectionAllowed(view.getContext(), adResponse.getFaceDetectionPeriod())) {
            Subscription subs = new Subscription(view, adResponse, new UmooveTimeManager(view));
            mSubscriptions.add(subs);

            if (mUmooveUtils != null && mUmooveUtils.isUmooveEnabled()) {
                // If the running engine already uses this view's context, the new view just joins
                // it instead of restarting the engine.
                if (view.getContext() == null || mUmooveUtils.getContext().equals(view.getContext())) {
                    Logger2.debug(TAG, "Subscription successful for face detection.");
                    Logger2.debug(TAG, "Total subscriptions: " + mSubscriptions.size());
                    return;
                }
            }
            // Restarts the engine on the new view's context, terminating any engine on another
            // context first.
            initUmoove(view.getContext(), adResponse);
            Logger2.debug(TAG, "Subscription successful for face detection.");
        } else {
            Logger2.debug(TAG, "Subscription abandoned, face detection is not enabled.");
        }

        Logger2.debug(TAG, "Total subscriptions: " + mSubscriptions.size());
    }

    public void subscribe(View view, MAdvertiseFaceDetectionListener cb) {
        // A missing library or null argument only skips registration; the count is still logged.
        if (DensityUtils.isClassAvailable("com.umoove.all.UmooveEngine") && view != null && cb != null) {

            //check if we are already subscribed to this view
            for (int i = 0; i < mPassiveCallbacks.size(); i++) {
                if (mPassiveCallbacks.get(i).getView().equals(view)) {
                    Logger2.warn(TAG, "View already subscribed to passive listener.");
                    return;
                }
            }

            PassiveSubscription sub = new PassiveSubscription(view, cb);
            mPassiveCallbacks.add(sub);
        }

        Logger2.debug(TAG, "Total passive callbacks: " + mPassiveCallbacks.size());
    }

    /**
     * Initialize the UmooveEngine on the given context and start it.
     *
     * @param context The Activity context which to initialize.
     * @param adResponse ad response received from the server.
     */
    private void initUmoove(@NonNull final Context context, @NonNull final MNGAdResponse adResponse) {

        // Engine setup always runs on the main thread, so it happens after subscribe() returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Terminated before replacement so two engines never run at once.
                if (mUmooveUtils != null) {
                    mUmooveUtils.terminateUmoove();
                }

                mUmooveUtils = new UmooveUtils(context, adResponse);
                if (mUmooveUtils.isUmooveEnabled()) {
                    mUmooveUtils.initUmoove(getUmooveListener());
                }
            }
        });

    }

    public void notifyConfigurationChanged() {
        Logger2.debug(TAG, "configuration changed, restarting face detection params");

        if (mSubscriptions.size() == 0) {
            return;
        }

        restartOnVisibleView();
    }

    /**
     * Restart the Face Detection on a new visible subscription view
     */
    private void restartOnVisibleView() {
        // Clears the engine even if no subscribed view is visible, leaving detection stopped until
        // a view subscribes again.
        if (mUmooveUtils != null) {
            mUmooveUtils.terminateUmoove();
            mUmooveUtils = null;
        }
        //get the context from a visible view
        for (int i = 0; i < mSubscriptions.size(); i++) {
            // Only the first visible view is used; its context and ad response drive the new
            // engine.
            if (mSubscriptions.get(i).getView().isShown()) {
                initUmoove(mSubscriptions.get(i).getView().getContext(),
                        mSubscriptions.get(i).getAdResponse());
                break;
            }
        }
    }

    /**
     * UnSubscribe a view from the MAdvertiseFaceDetection instance.
     * Restarts the UmooveEngine on a remaining visible subscription view.
     *
     * @param sub The subscription which to unSubscribe.
     */
    private void unSubscribe(Subscription sub) {
        if (mSubscriptions.contains(sub)) {
            // Watch time is reported before removal, while the subscription's timer still holds
            // it.
            callFaceDetectionUrl(sub.getAdResponse(), sub.getListener());
            mSubscriptions.remove(sub);
        }
        Logger2.debug(TAG, "Subscriptions left: " + mSubscriptions.size());

        //start umoove on an existing visible subscription view
        restartOnVisibleView();

    }

    /**
     * UnSubscribe a passive callback.
     *
     * @param pCb The passive subscription to unsubscribe
     */
    private void unSubscribe(PassiveSubscription pCb) {
        mPassiveCallbacks.remove(pCb);
        Logger2.debug(TAG, "Passive Callbacks left: " + mPassiveCallbacks.size());
    }

    /**
     * Call the face_detection url by the Listener after the view has fired onDetach event.
     *
     * @param adResponse The MNGAdResponse which holds the tracking URL of the face_detection event.
     * @param listener The listener which was used to represent the View, holds the watch time value.
     */
    private void callFaceDetectionUrl(MNGAdResponse adResponse, UmooveTimeManager listener) {
        // Zero watch time sends nothing. The value is converted to seconds, e.g. 2500 ms becomes
        // 2.5.
        if (listener != null && listener.getWatchTimeMillis() != 0) {
            Logger2.debug(TAG, "Calling face detection: " + adResponse.getFaceDetectionUrl());
            adResponse.applyFaceDetectionPeriod((float) (listener.getWatchTimeMillis() / 1000.0f));
        }
    }

    /**
     * The actual callback of the MAdvertiseFaceDetection object.
     * Receives the callbacks from the UmooveEngine and distributes them to the appropriate View callbacks.
     *
     * @return an implementation of the UmooveListener which receives the callbacks from the UmooveEngine.
     */
    private UmooveListener getUmooveListener() {

        return new UmooveListener() {
            @Override
            public void UMStateUpdate(int state) {
                // Index loops over live lists; a callback that subscribes or unsubscribes while
                // they run changes the size mid loop.
                for (int i = 0; i < mSubscriptions.size(); i++) {
                    mSubscriptions.get(i).getListener().UMStateUpdate(state);
                }
                for (int i = 0; i < mPassiveCallbacks.size(); i++) {
                    // Passive listeners get only state changes, filtered per subscription to
                    // transitions.
                    mPassiveCallbacks.get(i).setLastDetectionState(state);
                }
            }
            @Override
            public void UMCursorUpdate(float f, float f1) {
                for (int i = 0; i < mSubscriptions.size(); i++) {
                    mSubscriptions.get(i).getListener().UMCursorUpdate(f, f1);
                }
            }
            @Override
            public void UMDirectionUpdate(int i, int i1) {
                for (int i2 = 0; i2 < mSubscriptions.size(); i2++) {
                    mSubscriptions.get(i2).getListener().UMDirectionUpdate(i, i1);
                }
            }
            @Override
            public void UMAbsolutePositionUpdate(int i, int i1) {
                for (int i2 = 0; i2 < mSubscriptions.size(); i2++) {
                    mSubscriptions.get(i2).getListener().UMAbsolutePositionUpdate(i, i1);
                }
            }
        };
    }

    public interface MAdvertiseFaceDetectionListener {
        /**
         * Callback which is called when the Face Detection detected a face.
         */
        void onDetected();

        /**
         * Callback which is called when the Face Detection lost the face.
         */
        void onLost();
    }

    /**
     * A class representing a subscription to the MAdvertiseFaceDetection instance.
     */
    private class Subscription implements View.OnAttachStateChangeListener {
        private View mView;
        private MNGAdResponse mAdResponse;
        private UmooveTimeManager mListener;

        Subscription(View view, MNGAdResponse adResponse, UmooveTimeManager listener) {
            view.addOnAttachStateChangeListener(this);
            this.mView = view;
            this.mAdResponse = adResponse;
            this.mListener = listener;
        }

        public View getView() {
            return mView;
        }

        public MNGAdResponse getAdResponse() {
            return mAdResponse;
        }

        public UmooveTimeManager getListener() {
            return mListener;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            Logger2.debug(TAG, "Subscription of attached View.");
            // The detach handler removed this subscription, so attaching again re-runs the full
            // subscribe checks with the same ad.
            subscribe(v, mAdResponse);     // Resubscribe View on Re-Attach
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unSubscribe(this);
        }
    }

    /**
     * Passive subscription which forwards face detected / lost changes to its listener.
     */
    private class PassiveSubscription implements View.OnAttachStateChangeListener {
        private View mView;
        private MAdvertiseFaceDetectionListener mPassiveCallback;
        /**
         * Starts as "lost" (2), so the first "lost" state after subscribing is not reported and
         * only a detection fires first.
         */
        private int mLastDetectionState = 2;

        PassiveSubscription(View view, MAdvertiseFaceDetectionListener cb) {
            view.addOnAttachStateChangeListener(this);
            this.mView = view;
            this.mPassiveCallback = cb;
        }

        void setLastDetectionState(int lastDetectionState) {
            // Repeated states are dropped so each listener sees one call per transition.
            if (mLastDetectionState == lastDetectionState)
                return;

            // 1: face detected, 2: face lost
            switch(lastDetectionState) {
                case 1:
                    Logger2.debug(TAG, "call passive detect.");
                    mPassiveCallback.onDetected();
                    break;
                case 2:
                    Logger2.debug(TAG, "call passive lost.");
                    mPassiveCallback.onLost();
                    break;
            }

            // Updated even for states other than 1 and 2, so a later 1 or 2 is still reported as a
            // change.
            mLastDetectionState = lastDetectionState;
        }

        public View getView() {
            return mView;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            Logger2.debug(TAG, "Passive subscription of attached view.");
            subscribe(v, mPassiveCallback);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger2.debug(TAG, "Passive unsubscription of detached view.");
            MAdvertiseFaceDetection.this.unSubscribe(this);
        }
    }
}
