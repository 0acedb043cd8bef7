// Stand-in for the ad SDK's debug popup button handler (not in the tree): hands the pressed
// button's index to the popup.
package com.soltebex.views;

import android.view.View;

public class DebugClickListener implements View.OnClickListener {
    private final DebugPopUpView popUpView;
    private final int action;

    public DebugClickListener(DebugPopUpView popUpView, int action) {
        this.popUpView = popUpView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        popUpView.onAction(action);
    }
}
