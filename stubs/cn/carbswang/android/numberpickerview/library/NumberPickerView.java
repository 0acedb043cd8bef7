// Stand-in for NumberPickerView (cn.carbswang.android:NumberPickerView, not served): the platform's
// number picker, with the library's typeface setter and its change-while-scrolling listener.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The platform picker reports each value it scrolls through, as the library's listener does. */
    public void setOnValueChangeListenerInScrolling(final OnValueChangeListenerInScrolling listener) {
        setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChangeInScrolling(this, oldVal, newVal));
    }

    /** Sets the typeface of the shown value. */
    public void setContentTextTypeface(Typeface typeface) {
        // Only the child text view changes. The platform picker paints the other wheel values
        // itself, so they keep their typeface, unlike the library's picker.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
