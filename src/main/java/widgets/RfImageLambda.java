/*
 * Renders a composable body that draws nothing. It only opens and closes a trace section, or skips
 * its group when Compose reports no change. RfImageSingletons wraps INSTANCE as a composable
 * lambda under the same key used here for tracing.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class RfImageLambda implements Function2 {

    public static final RfImageLambda INSTANCE = new RfImageLambda();

    RfImageLambda() {
    }

    public final void render(Composer composer, int changed) {
        // When changed's low two bits read 2 (no change seen by the caller) and the composer is
        // skipping, the group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(193470259, changed, -1,
                        "com.talviren.view.common.widgets.ComposableSingletons$RfImageKt.lambda-1.<anonymous> (RfImage.kt:25)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
