/*
 * Turns raw touch events on a view into a single tap callback. handleTouch filters each event
 * before it reaches GestureDetector: a move outside the view's bounds cancels the gesture through
 * the gesture listener, and an up event fires TapListener.onTap and finishes the touch without
 * being forwarded.
 */
package ads.support.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchClickDetector extends GestureDetector
{
    
    /**
     * The same listener object that GestureDetector uses, kept so cancel and finish calls reach
     * it.
     */
    private TouchGestureListener gestureListener;
    
    private final View view;
    
    private TapListener listener;
    
    public TouchClickDetector(Context pContext, View pView)
    {
        this(pContext, pView, new TouchGestureListener(pView));
    }
    
    private TouchClickDetector(Context context, View view, TouchGestureListener gestureListener)
    {
        super(context, gestureListener);
        this.gestureListener = gestureListener;
        this.view = view;
        // Long-press detection is off, so a held finger never produces a long-press callback.
        setIsLongpressEnabled(false);
    }
    
    private boolean isInside(MotionEvent pEvent, View pView)
    {
        if (pEvent == null || pView == null)
        {
            return false;
        }
        float x = pEvent.getX();
        float y = pEvent.getY();
        // Coordinates are relative to the view, with the edges counted as inside; e.g. x = -1 on a
        // 100-wide view is outside.
        return x >= 0 && x <= pView.getWidth() && y >= 0 && y <= pView.getHeight();
    }
    
    void cancelGesture()
    {
        gestureListener.cancelTouch();
    }
    
    public void handleTouch(MotionEvent pEvent)
    {
        int action = pEvent.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                if (listener != null)
                {
                    listener.onTap();
                }
                gestureListener.finishTouch();
                return;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (!isInside(pEvent, view))
                {
                    cancelGesture();
                    return;
                }
                break;
            }
            // Any other action, including cancel and extra pointers, is dropped without reaching
            // the detector.
            default:
                return;
        }
        // Only down events and moves that stay inside the view reach onTouchEvent.
        onTouchEvent(pEvent);
    }
    
    public void setTapListener(TapListener pListener)
    {
        this.listener = pListener;
        
    }
    
    public interface TapListener
    {
        void onTap();
    }
}
