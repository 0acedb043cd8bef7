// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): runs the banner's refresh cycle.
package render;

import reactive.Subscription;
import scheduling.AdScheduler;

public class BannerAdRenderer {
    private final AdScheduler scheduler;
    private final Runnable refreshCallback;
    public Subscription refreshSubscription;

    public BannerAdRenderer(AdScheduler scheduler, Runnable refreshCallback) {
        this.scheduler = scheduler;
        this.refreshCallback = refreshCallback;
    }

    public void start() {
        if (refreshSubscription == null) {
            refreshSubscription = new Subscription();
        }
    }
}
