/*
 * Builds three composable lambda instances once, during class initialization, each wrapping the
 * singleton instance of a top-bar lambda class. The static fields are public and not final, so a
 * reassignment anywhere is seen by every caller. That includes the getters on INSTANCE, which read
 * the fields and do not copy them.
 */
package app.header;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Shared composable lambda instances used by the collapsing top bar. */
public final class CollapsingTopBarSingletons {
  public static final CollapsingTopBarSingletons INSTANCE = new CollapsingTopBarSingletons();

  public static Function3 topBarLambda1 = ComposableLambdaKt.composableLambdaInstance(
      1548611023, false, TopBarEmptyToolbarContentLambda.INSTANCE);

  public static Function2 topBarLambda2 = ComposableLambdaKt.composableLambdaInstance(
      -1003358018, false, TopBarEmptyTitleLambda.INSTANCE);

  public static Function2 topBarLambda3 = ComposableLambdaKt.composableLambdaInstance(
      422225356, false, TopBarEmptyContentLambda.INSTANCE);

  public final Function3 getTopBarLambda1() { return topBarLambda1; }

  public final Function2 getTopBarLambda2() { return topBarLambda2; }

  public final Function2 getTopBarLambda3() { return topBarLambda3; }
}
