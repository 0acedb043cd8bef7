/*
 * Process-wide gate for showing interstitials. setRunning(true) marks one as showing and
 * markDisappeared records when it closed. checkCanShow throws AlreadyShownInterstitialError while
 * one is running or InterstitialCoolDownError within 5000 ms of the last close, and otherwise
 * returns false. isBlocked maps any AdError from that check to true.
 */
package ads.core;

import com.zalnelia.bluestack.error.AdError;
import com.zalnelia.bluestack.error.AlreadyShownInterstitialError;
import com.zalnelia.bluestack.error.InterstitialCoolDownError;

public class InterstitialCooldown {
    private static final String TAG = "l";
    private static InterstitialCooldown instance = null;
    private boolean running;
    private Long lastDisappearTime;
    private Long runningSince;

    private InterstitialCooldown() {
        // Backdated by 5000 ms so a check right after creation falls outside the cooldown.
        this.lastDisappearTime = System.currentTimeMillis() - 5000L;
    }

    public static InterstitialCooldown getInstance() {
        if (instance == null) {
            instance = new InterstitialCooldown();
        }

        return instance;
    }

    public void setRunning(boolean status) {
        this.running = status;
        if (status) {
            this.runningSince = System.currentTimeMillis();
        }

    }

    public void markDisappeared() {
        this.lastDisappearTime = System.currentTimeMillis();
        this.running = false;
    }

    public boolean checkCanShow() throws AlreadyShownInterstitialError, InterstitialCoolDownError {
        // A running flag older than 600000 ms (ten minutes) is cleared, so a missing
        // markDisappeared cannot block forever.
        if (this.runningSince != null) {
            Long timeSinceRunning = System.currentTimeMillis() - this.runningSince;
            if (timeSinceRunning >= 600000L) {
                AdsLogger.debug(TAG, "Other Interstitial is running always true after 10 min, set it to false");
                this.running = false;
                this.runningSince = null;
            }
        }

        if (this.running) {
            AdsLogger.debug(TAG, "Other Interstitial is running");
            throw new AlreadyShownInterstitialError();
        } else {
            Long timeAfterLastAd = System.currentTimeMillis() - this.lastDisappearTime;
            // Math.abs also blocks when the clock has moved back, e.g. -3000 ms counts as 3000 and
            // is inside the window.
            if (Math.abs(timeAfterLastAd) < 5000L) {
                AdsLogger.debug(TAG, "Time between last interstitalDisappear() and createInterstital() is " + timeAfterLastAd + " ms");
                throw new InterstitialCoolDownError();
            } else {
                return false;
            }
        }
    }

    public boolean isBlocked() {
        try {
            return this.checkCanShow();
        } catch (AdError e) {
            return true;
        }
    }
}
