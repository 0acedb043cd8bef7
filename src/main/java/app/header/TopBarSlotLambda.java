/*
 * Captures ten values, including an onProgress callback and an int flags value, and on each invoke
 * forwards them to CollapsingTopBar.topBarContent, followed by the Composer and Integer it
 * receives. Unlike the two sibling top-bar lambdas, it carries a content slot and has no shape,
 * width or height. Its int is passed through without being read here.
 */
package app.header;

import kotlin.jvm.functions.Function1;

import androidx.compose.material3.TopAppBarColors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.behavior.HeaderBehaviors.HeaderBehavior;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Forwards the captured arguments and the composer to {@link CollapsingTopBar#topBarContent}. */
public final class TopBarSlotLambda implements Function2 {
  public final Function2 titleSlot;

  public final Function2 contentSlot;

  public final Function3 background;

  public final Function2 actionSlot;

  public final Function2 bottomSlot;

  public final Function1 onProgress;

  public final HeaderBehavior scrollState;

  public final TopAppBarColors colors;

  public final Modifier modifier;

  public final int flags;

  /**
   * flags becomes a plain int argument placed before the composer, separate from the Integer that
   * arrives at invoke time. Keep the two apart when editing the forwarded call.
   */
  public TopBarSlotLambda(Function2 titleSlot,
      Function2 contentSlot, Function3 background,
      Function2 actionSlot, Function2 bottomSlot,
      Function1 onProgress, HeaderBehavior scrollState, TopAppBarColors colors, Modifier modifier,
      int flags) {
    this.titleSlot = titleSlot;
    this.contentSlot = contentSlot;
    this.background = background;
    this.actionSlot = actionSlot;
    this.bottomSlot = bottomSlot;
    this.onProgress = onProgress;
    this.scrollState = scrollState;
    this.colors = colors;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    // A first argument that is not a Composer, or a second that is not an Integer, throws
    // ClassCastException. A null argument passes both casts unchanged.
    Composer composer = (Composer) arg1;
    Integer changed = (Integer) arg2;
    return CollapsingTopBar.topBarContent(this.titleSlot, this.contentSlot, this.background,
        this.actionSlot, this.bottomSlot, this.onProgress, this.scrollState, this.colors,
        this.modifier, this.flags, composer, changed);
  }
}
