// Stand-in for the ad SDK's debug popup (not in the tree): resets the SDK's stored state, lists
// the configured placements or their ad servers, and closes its screen.
package com.soltebex.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.bluestack.DependencyProvider;
import com.zalnelia.bluestack.internal.config.AdServer;
import com.zalnelia.bluestack.internal.config.PlacementConfig;

import ads.core.PreferencesStore;

public class DebugPopUpView extends RelativeLayout {
    public static final int RESET_CACHE = 0;
    public static final int PLACEMENTS = 1;
    public static final int MEDIATION = 2;
    public static final int CLOSE = 3;

    private DebugPopUpListener popUpListener;
    private DebugPopUpListener mAdvertiseDebugPopUpListener;
    private RelativeLayout contentLayout;
    private TextView details;

    public DebugPopUpView(Context context) {
        super(context);
    }

    public DebugPopUpListener getPopUpListener() {
        return popUpListener;
    }

    public void setPopUpListener(DebugPopUpListener listener) {
        this.popUpListener = listener;
    }

    public void setmAdvertiseDebugPopUpListener(DebugPopUpListener listener) {
        this.mAdvertiseDebugPopUpListener = listener;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public void setContentLayout(RelativeLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    void onAction(int action) {
        switch (action) {
            case RESET_CACHE:
                new PreferencesStore(getContext()).clear();
                show("Cache reset");
                break;
            case PLACEMENTS:
                StringBuilder placements = new StringBuilder();
                for (PlacementConfig placement : DependencyProvider.getDispatcherConfig().getPlacements()) {
                    placements.append(placement.getPlacementId()).append('\n');
                }
                show(placements.length() == 0 ? "No placement configured" : placements.toString().trim());
                break;
            case MEDIATION:
                StringBuilder servers = new StringBuilder();
                for (PlacementConfig placement : DependencyProvider.getDispatcherConfig().getPlacements()) {
                    for (AdServer server : placement.getAdServers()) {
                        servers.append(placement.getPlacementId()).append(": ").append(server.getName())
                                .append(" (").append(server.getAdapter()).append(")\n");
                    }
                }
                show(servers.length() == 0 ? "No ad server configured" : servers.toString().trim());
                break;
            case CLOSE:
                if (popUpListener != null) {
                    popUpListener.onDebugPopUpClosed();
                }
                if (mAdvertiseDebugPopUpListener != null && mAdvertiseDebugPopUpListener != popUpListener) {
                    mAdvertiseDebugPopUpListener.onDebugPopUpClosed();
                }
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            default:
                break;
        }
    }

    // The outcome shows in the middle of the content, between the title and the buttons.
    private void show(String text) {
        if (details == null) {
            details = new TextView(getContext());
            details.setTextColor(Color.DKGRAY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.addView(details, params);
        }
        details.setText(text);
    }
}
