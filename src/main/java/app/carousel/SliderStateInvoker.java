/*
 * A closure object that stores, as final fields, every argument InfiniteRowKt.infiniteRow needs
 * except the scope, so callers can pass one Function1 around and supply the scope later.
 */
package app.carousel;

import E.v_2;

import kotlin.jvm.functions.Function1;
import Og.u_2;

import androidx.compose.runtime.MutableState;

// Forwards the captured values and the invocation argument to InfiniteRowKt.infiniteRow.
public final class SliderStateInvoker implements Function1 {
    public final int count;
    public final boolean enabled;
    public final boolean visible;
    public final float scale;
    public final Integer tag;
    public final float minValue;
    public final float maxValue;
    /**
     * The reference is fixed, but the state it holds may change between invocations, so each call
     * can see a different value.
     */
    public final MutableState state;
    public final u_2 callback;

    public SliderStateInvoker(int count, boolean enabled, boolean visible, float scale, Integer tag,
                              float minValue, float maxValue, MutableState state, u_2 callback) {
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
        this.scale = scale;
        this.tag = tag;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope) {
        // The argument must be a v_2; any other type fails the cast with ClassCastException.
        return InfiniteRowKt.infiniteRow(count, enabled, visible, scale, tag, minValue, maxValue, state, callback, (v_2) scope);
    }
}
