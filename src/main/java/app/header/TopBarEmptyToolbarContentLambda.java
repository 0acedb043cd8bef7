/*
 * Stateless composable slot body taking a float it never uses. It draws nothing and only emits
 * trace events while tracing runs.
 */
package app.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Empty composable slot content that receives a float value; only emits trace events. */
final class TopBarEmptyToolbarContentLambda implements Function3 {
  /**
   * One shared instance suffices because the class holds no state.
   */
  public static final TopBarEmptyToolbarContentLambda INSTANCE = new TopBarEmptyToolbarContentLambda();

  /**
   * Takes a float, which invoke unboxes from a Number; passing a non-number argument throws
   * ClassCastException.
   */
  public Unit render(float it, Composer composer, int changed) {
    // Bits 16 set with bit 1 clear means no parameter changed; only then, and only while the
    // composer is skipping, is the body skipped.
    if (((changed & 17) != 16) || !composer.getSkipping()) {
      // Mask 17 keeps bits 0 and 4: changed 16 or 48 yields 16 and may skip, while changed 17 or 0
      // always runs this branch.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1548611023, changed, -1, "com.talviren.view.common.widgets.header.internal.collapsing.ComposableSingletons$RfCollpasingTopBarKt.lambda-1.<anonymous> (RfCollpasingTopBar.kt:44)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipping must still close the group so the composer's slot table stays aligned.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // Compose passes the float boxed, and invoke unboxes it and the changed flags through Number.
    return this.render(((Number) p1).floatValue(), (Composer) p2, ((Number) p3).intValue());
  }
}
