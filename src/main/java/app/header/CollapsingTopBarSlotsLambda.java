/*
 * Captures nine values at construction and, on each invoke, passes them to
 * CollapsingTopBar.collapsingLayout in the same order, followed by the two invoke arguments. The
 * fields are final, so repeated invocations forward the same captured references, and only the two
 * incoming arguments change between calls.
 */
package app.header;

import A0.c0_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.material3.TopAppBarColors;

import Z0.b_2;

import app.behavior.HeaderBehaviors.HeaderBehavior;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Two-argument block that forwards its arguments and the captured slots to {@link CollapsingTopBar#collapsingLayout}. */
public final class CollapsingTopBarSlotsLambda implements Function2 {
  public final Function2 titleSlot;

  public final Function2 contentSlot;

  public final Function2 scrim;

  public final Function2 actionSlot;

  public final float maxHeight;

  public final Function1 onProgress;

  public final Function3 background;

  public final HeaderBehavior scrollState;

  public final TopAppBarColors colors;

  public CollapsingTopBarSlotsLambda(Function2 titleSlot,
      Function2 contentSlot, Function2 scrim,
      Function2 actionSlot, float maxHeight, Function1 onProgress,
      Function3 background, HeaderBehavior scrollState,
      TopAppBarColors colors) {
    this.titleSlot = titleSlot;
    this.contentSlot = contentSlot;
    this.scrim = scrim;
    this.actionSlot = actionSlot;
    this.maxHeight = maxHeight;
    this.onProgress = onProgress;
    this.background = background;
    this.scrollState = scrollState;
    this.colors = colors;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    // The casts throw ClassCastException when the caller passes anything other than c0_2 and b_2.
    // A null argument passes the cast and reaches collapsingLayout as null.
    c0_2 scope = (c0_2) arg1;
    b_2 constraints = (b_2) arg2;
    return CollapsingTopBar.collapsingLayout(this.titleSlot, this.contentSlot, this.scrim,
        this.actionSlot, this.maxHeight, this.onProgress, this.background, this.scrollState,
        this.colors, scope, constraints);
  }
}
