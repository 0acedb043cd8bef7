/*
 * Stateless composable slot body that renders nothing and only emits trace events while tracing is
 * active. One shared INSTANCE serves as the two-argument function Compose calls.
 */
package app.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Empty composable slot content; only emits trace events. */
final class TopBarEmptyTitleLambda implements Function2 {
  public static final TopBarEmptyTitleLambda INSTANCE = new TopBarEmptyTitleLambda();

  /**
   * The changed bitmask follows the Compose convention: the low two bits describe whether this
   * call may be skipped.
   */
  public Unit render(Composer composer, int changed) {
    // Value 2 in the low bits means unchanged; the body runs unless that holds and the composer is
    // skipping.
    if (((changed & 3) != 2) || !composer.getSkipping()) {
      // Both trace calls check isTraceInProgress separately. For example, changed 6 gives 6 & 3 =
      // 2, so it skips when the composer allows, while changed 3 gives 3 and always runs here.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1003358018, changed, -1, "com.talviren.view.common.widgets.header.internal.collapsing.ComposableSingletons$RfCollpasingTopBarKt.lambda-2.<anonymous> (RfCollpasingTopBar.kt:45)");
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
  public Object invoke(Object p1, Object p2) {
    // The changed flags arrive boxed and are unboxed through Number before render runs.
    return this.render((Composer) p1, ((Number) p2).intValue());
  }
}
