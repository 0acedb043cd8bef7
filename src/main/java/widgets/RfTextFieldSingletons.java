/*
 * Keeps one composable lambda built from RfTextFieldLambda.INSTANCE, under the same key that
 * lambda traces with, and exposes it through getLambda1.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RfTextFieldSingletons {

    public static final RfTextFieldSingletons INSTANCE = new RfTextFieldSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1028032326, false, RfTextFieldLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
