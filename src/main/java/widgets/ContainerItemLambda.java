/*
 * Renders a composable body that draws nothing. It only opens and closes a trace section, or skips
 * its group when Compose reports no change. ContainerItemSingletons wraps INSTANCE as a composable
 * lambda under the same key used here for tracing.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ContainerItemLambda implements Function2 {

    public static final ContainerItemLambda INSTANCE = new ContainerItemLambda();

    ContainerItemLambda() {
    }

    public final void render(Composer composer, int changed) {
        // The low two bits of changed read 2 when the caller saw no change; only then, and only
        // while the composer is skipping, is the body skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1729768585, changed, -1,
                        "com.talviren.view.common.widgets.ComposableSingletons$ContainerItemKt.lambda-1.<anonymous> (ContainerItem.kt:37)");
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
