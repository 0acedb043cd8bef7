// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the AdChoices slot of a native ad layout, which shows the view it is given.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SASAdChoicesView extends FrameLayout {

    public SASAdChoicesView(Context context) {
        super(context);
    }

    public SASAdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegateAdChoiceView(View view) {
        removeAllViews();
        addView(view);
    }
}
