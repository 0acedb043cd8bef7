/*
 * LinearLayout subclass with no added behavior; both constructors pass the context, XML attributes
 * and optional style attribute straight to LinearLayout.
 */
package com.lanrovo.cmp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
