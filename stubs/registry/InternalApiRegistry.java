// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the services it wires into its views once
// initialised; none is set up in this program.
package registry;

import adload.AdRequestService;
import adload.AdResponseHandler;
import analytics.AdAnalytics;
import config.AdConfigProvider;
import data.AdDataCache;
import events.AdEventChannelRegistry;
import logging.Logger2;
import refresh.AdRefreshController;
import scheduling.AdScheduler;
import tracking.AdTracker;

import java.util.concurrent.Executor;

public class InternalApiRegistry {
    public static AdScheduler scheduler;
    public static AdRequestService requestService;
    public static AdConfigProvider configProvider;
    public static AdResponseHandler responseHandler;
    public static Logger2 logger;
    public static AdTracker tracker;
    public static AdRefreshController refreshController;
    public static AdAnalytics analytics;
    public static final AdEventChannelRegistry eventChannelRegistry = new AdEventChannelRegistry();
    public static final AdDataCache adDataCache = new AdDataCache();
    public static Executor taskExecutor;
}
