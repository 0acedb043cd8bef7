/*
 * Filters single taps for an ad view's gesture detector. onDown clears a cancel flag and
 * cancelTouch sets it. onSingleTapUp counts a tap only while the flag is clear and the view is
 * shown.
 */
package ads.support.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Gesture callbacks for an ad view's click detector; a touch that left the view is no tap.
public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private final View view;
    
    private boolean cancelled;
    
    public TouchGestureListener(View pView)
    {
        this.view = pView;
    }
    
    @Override
    public boolean onDown(MotionEvent pEvent)
    {
        cancelled = false;
        // Returning true from onDown lets the detector go on to report the tap.
        return true;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent pEvent)
    {
        return !cancelled && view.isShown();
    }
    
    public void cancelTouch()
    {
        cancelled = true;
    }
    
    public void finishTouch()
    {
        cancelled = false;
    }
}
