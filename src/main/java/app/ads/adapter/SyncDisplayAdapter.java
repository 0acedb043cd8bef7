/*
 * Runs the static SyncClient as one SolteBex adapter. loadSync builds a full-screen frame, reads
 * the start settings from the adapter parameters, restarts the client with them, and reports
 * success or failure with that view. Audio buffers and a display permission delegate are then
 * passed straight to the same static client.
 */
package app.ads.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltebex.SolteBexAdapter;
import com.soltebex.exceptions.MAdvertiseException;
import com.soltebex.util.MNGPreference;

import java.util.HashMap;

import tv.sync.syncdisplay.Options;
import tv.sync.syncdisplay.SyncClient;
import tv.sync.syncdisplay.display.DisplayPermissionDelegate;

/**
 * Bridges SyncClient, which is used only through static calls, to the SolteBex adapter lifecycle.
 */
public class SyncDisplayAdapter extends SolteBexAdapter {

    public SyncDisplayAdapter(HashMap aDictionary, Context aContext, Handler aHandler, int aTimeOut) {
        super(aDictionary, aContext, aHandler, aTimeOut);
    }

    /**
     * Reads the start settings for SyncClient from a parameter map; missing keys give null ids.
     */
    private class SyncConfig {
        protected String appId;
        protected String apiUrl;
        protected Options options;

        protected SyncConfig(HashMap headers) {
            this.appId = (String) headers.get("appId");
            this.apiUrl = (String) headers.get("apiUrl");

            // A flag is on only when its value is exactly the string "1"; "true", "0" or a missing
            // key all turn it off.
            boolean acr = "1".equals(headers.get("acr"));
            boolean bufferInjection = "1".equals(headers.get("bufferInjection"));

            this.options = (new Options.Builder(mContext))
                    .setAcr(acr)
                    .setBufferInjection(bufferInjection)
                    .build();
        }
    }

    private ViewGroup createFullScreenLayout() {
        FrameLayout view = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);

        return view;
    }

    private boolean startSync(SyncConfig aConfig, ViewGroup aView) {
        // The client is static and shared, so one that is already running is stopped before it is
        // started again.
        if (SyncClient.isStarted()) {
            SyncClient.stop();
        }

        SyncClient.start(mContext, aConfig.appId, aConfig.apiUrl, aConfig.options, aView);

        // Success is judged by whether the client reports itself started after the call.
        return SyncClient.isStarted();
    }

    @Override
    public boolean loadSync(MNGPreference aPreference) {
        ViewGroup v = createFullScreenLayout();

        // The same layout is given to SyncClient both here and in start, and it is the view later
        // passed to syncDidLoad.
        SyncClient.setView(v);

        SyncConfig config = new SyncConfig(mParameters);

        if (!startSync(config, v)) {
            syncDidFail(new MAdvertiseException("Something went wrong! SyncDisplay cannot be start"));

            return false;
        }

        syncDidLoad(v);

        return true;
    }

    @Override
    public void processSyncAudioBuffer(byte[] aBuffer) {
        // Buffers that arrive while the client is not running are dropped.
        if (SyncClient.isStarted()) {
            SyncClient.processAudioBuffer(aBuffer);
        }
    }

    @Override
    public void setSyncDisplayDelegate(DisplayPermissionDelegate delegate) {
        SyncClient.setDisplayPermission(delegate);
    }
}
