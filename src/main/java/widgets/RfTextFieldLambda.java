/*
 * Draws a single icon loaded through IconResolver from the ic_cross.xml resource, with no content
 * description. Its modifier is built from Modifier.Companion and the button theme's icon padding.
 * When the change bits show no change and the composer is skipping, it skips its group instead.
 * RfTextFieldSingletons wraps INSTANCE as a composable lambda.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import ui.theme.ButtonTheme;

import kotlin.Unit;

final class RfTextFieldLambda implements Function2 {

    public static final RfTextFieldLambda INSTANCE = new RfTextFieldLambda();

    RfTextFieldLambda() {
    }

    public final void render(Composer composer, int changed) {
        // The low two bits of changed equal 2 only when the caller saw no change; that case, while
        // skipping, bypasses the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1028032326, changed, -1,
                        "com.talviren.view.common.widgets.ComposableSingletons$RfTextFieldKt.lambda-1.<anonymous> (RfTextField.kt:212)");
            }
            // The painter and theme values are read through the same composer passed in, so they
            // resolve within this composition.
            IconKt.a(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(IconResolver.resolveIcon("ic_cross.xml"), composer, 0), null,
                    androidx.compose.foundation.layout.t_2.i(Modifier.Companion, ButtonTheme.get(composer, 0).getDimens().getIconPadding()),
                    0L, composer, 48, 8);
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
