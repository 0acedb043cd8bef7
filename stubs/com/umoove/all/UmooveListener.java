// Stand-in for the Umoove face-tracking SDK (com.umoove.all, not served): its tracking callbacks.
package com.umoove.all;

public interface UmooveListener {
    void UMStateUpdate(int state);

    void UMCursorUpdate(float x, float y);

    void UMDirectionUpdate(int horizontal, int vertical);

    void UMAbsolutePositionUpdate(int x, int y);
}
