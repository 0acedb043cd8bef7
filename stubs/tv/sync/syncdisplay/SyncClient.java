// Stand-in for the sync-display SDK's client (no registry serves the SDK; its audio recognition
// and servers are not rebuilt): keeps the started state and view; recognises and shows nothing.
package tv.sync.syncdisplay;

import android.content.Context;
import android.view.ViewGroup;

import tv.sync.syncdisplay.display.DisplayPermissionDelegate;

public class SyncClient {

    private static boolean started;
    private static ViewGroup view;
    private static DisplayPermissionDelegate displayPermission;

    public static void start(Context context, String appId, String apiUrl, Options options, ViewGroup aView) {
        view = aView;
        started = appId != null && apiUrl != null;
    }

    public static void stop() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setView(ViewGroup aView) {
        view = aView;
    }

    public static void processAudioBuffer(byte[] buffer) {
    }

    public static void setDisplayPermission(DisplayPermissionDelegate delegate) {
        displayPermission = delegate;
    }
}
