/*
 * Stores ten captured values and, on each invoke, passes them to
 * CollapsingTopBarKt.collapsingTopBarInvoker, followed by the Composer and Integer received as
 * arguments. Its order is modifier, shape, scrollState, unlike TopBarAltLambda's shape,
 * scrollState, modifier. A typed constructor call copied from one class to the other therefore
 * fails to compile instead of binding those three to the wrong parameters.
 */
package app.header;

import androidx.compose.material3.TopAppBarColors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.behavior.HeaderBehaviors.HeaderBehavior;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.Shape;

/** Forwards the captured arguments and the composer to {@link CollapsingTopBarKt#collapsingTopBarInvoker}. */
public final class TopBarBuilderLambda implements Function2 {
  public final TopAppBarColors colors;

  public final Function2 titleSlot;

  public final Function3 background;

  public final Function2 actionSlot;

  public final Function2 bottomSlot;

  public final Modifier modifier;

  public final Shape shape;

  public final HeaderBehavior scrollState;

  public final int width;

  public final int height;

  /**
   * The two trailing int parameters are forwarded unchanged, width then height. Because they share
   * a type, a swap at a call site compiles without any error.
   */
  public TopBarBuilderLambda(TopAppBarColors colors, Function2 titleSlot,
      Function3 background, Function2 actionSlot,
      Function2 bottomSlot, Modifier modifier, Shape shape,
      HeaderBehavior scrollState, int width, int height) {
    this.colors = colors;
    this.titleSlot = titleSlot;
    this.background = background;
    this.actionSlot = actionSlot;
    this.bottomSlot = bottomSlot;
    this.modifier = modifier;
    this.shape = shape;
    this.scrollState = scrollState;
    this.width = width;
    this.height = height;
  }

  @Override
  public final Object invoke(Object mediaCover, Object content) {
    // As in the sibling lambdas, mediaCover and content actually carry the Composer and an
    // Integer. An argument of another type throws ClassCastException here.
    Composer composer = (Composer) mediaCover;
    Integer changed = (Integer) content;
    return CollapsingTopBarKt.collapsingTopBarInvoker(this.colors, this.titleSlot, this.background,
        this.actionSlot, this.bottomSlot, this.modifier, this.shape, this.scrollState, this.width,
        this.height, composer, changed);
  }
}
