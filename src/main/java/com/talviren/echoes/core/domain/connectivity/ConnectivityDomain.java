/*
 * Tracks network availability and turns system connectivity broadcasts into bus events. Callers
 * post start and stop events that carry an identity hash, and the handlers keep a list of those
 * hashes. The first start registers the broadcast receiver, and a stop that leaves the list empty
 * unregisters it. Each broadcast makes the receiver post a private detection event. That event's
 * background handler reads the active network and posts a sticky OnConnectivityChangeEvent. The
 * constructor registers the instance on the bus, so start and stop events posted before the domain
 * exists are not delivered to it.
 */
package com.talviren.echoes.core.domain.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.talviren.echoes.core.domain.connectivity.event.OnConnectivityChangeEvent;
import com.talviren.echoes.core.domain.connectivity.event.StartListeningConnectivityChangeEvent;
import com.talviren.echoes.core.domain.connectivity.event.StopListeningConnectivityChangeEvent;
import com.talviren.echoes.core.domain.connectivity.utils.ConnectivityUtils;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Connectivity Domain
 */
public class ConnectivityDomain {

    private static final String LOG_TAG = "ConnectivityDomain";
    // label returned when there is no active network
    public static final String NETWORK_INFO_NOT_CONNECTED = "NOT_CONNECTED";

    // Attributes
    private final Context context;
    private final EventBus eventBus;
    private final ConnectivityManager connectivityManager;
    private final ConnectivityChangeReceiver connectivityChangeReceiver;
    /**
     * Holds the identity hashes of current listeners, each at most once. The start and stop
     * handlers that change it are synchronized because ASYNC delivery may run them at the same
     * time on different bus threads.
     */
    private final List<Integer> listeningObjects;

    public ConnectivityDomain(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
        this.listeningObjects = new ArrayList<>();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectivityChangeReceiver = new ConnectivityChangeReceiver(this.eventBus);
        // Subscribes the three onEvent handlers, including the one that receives the private
        // detection event posted by the receiver.
        this.eventBus.register(this);
    }

    /**
     * <strong>Check if network is available</strong>
     * <p>
     * /!\ Using ConnectivityManager
     * </p>
     *
     * @return true, if network is available, false otherwise
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection. A network that is still connecting counts as
        // available, so this already returns true during setup.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @NonNull
    public String getNetworkInfo() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        // With no active network the fallback label is returned directly. Otherwise
        // ConnectivityUtils produces the label and is given the same fallback string.
        if (networkInfo == null) {
            return NETWORK_INFO_NOT_CONNECTED;
        }
        return ConnectivityUtils.getNetworkInfoLabel(networkInfo, NETWORK_INFO_NOT_CONNECTED);
    }

    public boolean isConnectedToWiFi() {
        // True only when the label is exactly "WIFI". Putting the constant first makes the
        // comparison give false, not throw, if the label were ever null.
        return "WIFI".equals(getNetworkInfo());
    }

    /*************************************************************************************************/
    /** Connectivity Changes Receiver ***************************************************************/
    /***********************************************************************************************/

    private static class OnConnectivityChangeDetectedEvent {}

    private static class ConnectivityChangeReceiver extends BroadcastReceiver {

        private static final String INTENT_FILTER_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;

        /**
         * Mirrors whether the Context currently holds this receiver. On Android, unregistering a
         * receiver that is not registered throws IllegalArgumentException. The check in unregister
         * skips that call, and the check in register avoids a second registration.
         */
        private boolean isRegistered = false;
        private final EventBus eventBus;

        public ConnectivityChangeReceiver(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        public synchronized void register(Context context) {
            if (this.isRegistered) {
                return;
            }

            context.registerReceiver(this, new IntentFilter(INTENT_FILTER_ACTION));
            this.isRegistered = true;
        }

        public synchronized void unregister(Context context) {
            if (!this.isRegistered) {
                return;
            }

            context.unregisterReceiver(this);
            this.isRegistered = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.eventBus == null) {
                return;
            }

            // A receiver registered this way runs onReceive on the main thread. It only posts
            // here, and the ASYNC handler below runs the ConnectivityManager query on a bus
            // background thread.
            this.eventBus.post(new OnConnectivityChangeDetectedEvent());
        }
    }

    /**
     * Register connectivity changes listener
     *
     * @param startListeningConnectivityChangeEvent StartListeningConnectivityChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEvent(StartListeningConnectivityChangeEvent startListeningConnectivityChangeEvent) {
        Log.v(LOG_TAG, "onEvent: " + startListeningConnectivityChangeEvent + " - objectHash: " + startListeningConnectivityChangeEvent.objectHash);

        // Register is a no-op when the receiver is already registered, so it is called on every
        // start without looking at the list.
        this.connectivityChangeReceiver.register(this.context);

        // if this hash is not listening yet, add it
        if (!this.listeningObjects.contains(startListeningConnectivityChangeEvent.objectHash)) {
            // A repeated start for the same hash adds nothing, so one stop removes it however many
            // starts came before. Example: start(7), start(7), stop(7) leaves the list empty and
            // unregisters the receiver.
            this.listeningObjects.add(startListeningConnectivityChangeEvent.objectHash);
        }
    }

    /**
     * Remove connectivity changes listener
     *
     * @param stoplisteningConnectivityChangeEvent StopListeningConnectivityChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEvent(StopListeningConnectivityChangeEvent stoplisteningConnectivityChangeEvent) {
        Log.v(LOG_TAG, "onEvent: " + stoplisteningConnectivityChangeEvent  + " - objectHash: " + stoplisteningConnectivityChangeEvent.objectHash);

        // if a hook is listening for this hash, remove it
        if (this.listeningObjects.contains(stoplisteningConnectivityChangeEvent.objectHash)) {
            // The Integer cast selects List.remove(Object), which removes by value. Without it,
            // remove(int) would treat the hash as an index. Example: hash 12345 in a one-element
            // list would throw IndexOutOfBoundsException.
            this.listeningObjects.remove((Integer) stoplisteningConnectivityChangeEvent.objectHash);
        }

        // no one is listening unregister receiver
        if (this.listeningObjects.size() == 0) {
            // Also runs for a stop with an unknown hash while the list is empty. That is harmless
            // because unregister returns early when the receiver is not registered.
            this.connectivityChangeReceiver.unregister(this.context);
        }
    }

    /**
     * Post {@link com.talviren.echoes.core.domain.connectivity.event.OnConnectivityChangeEvent} as sticky event
     *
     * @param onConnectivityChangeDetectedEvent OnConnectivityChangeDetectedEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnConnectivityChangeDetectedEvent onConnectivityChangeDetectedEvent) {
        Log.v(LOG_TAG, "onEvent: " + onConnectivityChangeDetectedEvent);
        // Sticky posting keeps the latest value on the bus, so subscribers that register later
        // with sticky delivery get the current state at once. This handler is not synchronized
        // because it does not touch the listener list.
        this.eventBus.postSticky(new OnConnectivityChangeEvent(this.isNetworkAvailable()));
    }


}
