// Stand-in for the ad SDK's event upload service (not in the tree): while started, it sends the
// stored ad events every event interval the server gave.
package com.soltebex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import ads.core.AnalyticsSender;
import ads.core.PreferencesStore;

public class MNGAnalyticsService extends Service {
    private static boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable send = new Runnable() {
        @Override
        public void run() {
            long interval = new PreferencesStore(MNGAnalyticsService.this).getEventInterval();
            if (interval <= 0) {
                stopSelf();
                return;
            }
            AnalyticsSender.getInstance().sendInBackground(MNGAnalyticsService.this);
            handler.postDelayed(this, interval * 1000L);
        }
    };

    public static boolean isRunning() {
        return running;
    }

    public static void resetState() {
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            long interval = new PreferencesStore(this).getEventInterval();
            handler.postDelayed(send, Math.max(interval, 0) * 1000L);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(send);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
