// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt):
// rewarded video requests end in "no ad", so none is ever ready to show.
package com.smartadserver.android.library.rewarded;

import android.content.Context;
import android.view.ViewGroup;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASReward;

public class SASRewardedVideoManager {

    public interface RewardedVideoListener {
        void onRewardedVideoAdLoaded(SASRewardedVideoManager rewardedVideoManager, SASAdElement adElement);

        void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager rewardedVideoManager, Exception e);

        void onRewardedVideoAdClicked(SASRewardedVideoManager rewardedVideoManager);

        void onRewardedVideoAdShown(SASRewardedVideoManager rewardedVideoManager);

        void onRewardedVideoAdFailedToShow(SASRewardedVideoManager rewardedVideoManager, Exception e);

        void onRewardedVideoAdClosed(SASRewardedVideoManager rewardedVideoManager);

        void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager rewardedVideoManager, ViewGroup endCardContainer);

        void onRewardReceived(SASRewardedVideoManager rewardedVideoManager, SASReward reward);

        void onRewardedVideoEvent(SASRewardedVideoManager rewardedVideoManager, int videoEvent);
    }

    private RewardedVideoListener rewardedVideoListener;

    /**
     * Context and placement are ignored here, while Smart's manager requests its rewarded video
     * for this placement.
     */
    public SASRewardedVideoManager(Context context, SASAdPlacement adPlacement) {
    }

    public void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        this.rewardedVideoListener = rewardedVideoListener;
    }

    public void loadRewardedVideo() {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdFailedToLoad(this, new Exception("No ad"));
        }
    }

    public boolean hasRewardedVideo() {
        return false;
    }

    public void showRewardedVideo() {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdFailedToShow(this, new Exception("No ad to show"));
        }
    }

    public void onDestroy() {
        rewardedVideoListener = null;
    }
}
