/*
 * Background thread that, while holding the lock object's monitor, rewrites the stored tracking
 * requests through Parser with the given encoder and then triggers delivery. A zero request
 * interval stops before any rewrite. A positive interval starts the analytics service if it is not
 * running. An interval of -1 with connectivity flushes at once.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import com.soltebex.service.MNGAnalyticsService;
import com.soltebex.util.MNGUtils;

import ads.core.PreferencesStore;

import tracking.AuxiliaryActionResponse;
import tracking.Encoder;
import tracking.Parser;

public final class DelayedUploadThread extends Thread {
	private final Encoder encoder;
	private Context context;
	private AuxiliaryActionResponse lock;

	public DelayedUploadThread(AuxiliaryActionResponse lock, Encoder encoder, Context context) {
		this.lock = lock;
		this.encoder = encoder;
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		// Synchronizing on the shared lock keeps this read, rewrite and store of requests from
		// interleaving with other threads locked on the same object.
		synchronized (lock) {
			PreferencesStore store = new PreferencesStore(context);
			long requestInterval = store.getRequestInterval();
			if(requestInterval == 0){ return; }
			String oldRequests = store.getTrackingRequests();
			String newRequests = Parser.parse(oldRequests, encoder);
			store.setTrackingRequests(newRequests);
			if (!MNGUtils.isMyServiceRunning() && requestInterval > 0) {
				try {
					context.startService(new Intent(context, MNGAnalyticsService.class));
				} catch (IllegalStateException e) {
					MNGAnalyticsService.resetState();
				}

			} else if (requestInterval == -1 && MNGUtils.isOnline(context)) {
				lock.flush(context);
			}
		}
	}
}
