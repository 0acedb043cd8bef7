// Stand-in for the ad SDK's native-ad container view (not in the tree): the app's native layout
// goes inside it; the network's AdChoices view is laid over one corner.
package com.soltebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltebex.nativead.NativeAdPreference;

public class MAdvertiseNativeContainer extends FrameLayout {

    private View adChoice;

    public MAdvertiseNativeContainer(Context context) {
        super(context);
    }

    public MAdvertiseNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The network's own native view wraps the app's layout, so it takes the container's place.
    public void addSubParent(ViewGroup parent) {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            parent.addView(child);
        }
        addView(parent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void resetContainer() {
        if (adChoice != null) {
            removeView(adChoice);
            adChoice = null;
        }
    }

    // Positions follow NativeAdPreference's AD_CHOICE_* values; any other one is the top right.
    public void addAdChoice(View view, int position) {
        int gravity;
        switch (position) {
            case NativeAdPreference.AD_CHOICE_TOP_LEFT:
                gravity = Gravity.TOP | Gravity.START;
                break;
            case NativeAdPreference.AD_CHOICE_BOTTOM_RIGHT:
                gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case NativeAdPreference.AD_CHOICE_BOTTOM_LEFT:
                gravity = Gravity.BOTTOM | Gravity.START;
                break;
            default:
                gravity = Gravity.TOP | Gravity.END;
        }
        adChoice = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }
}
