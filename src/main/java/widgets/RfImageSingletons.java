/*
 * Keeps one composable lambda built from RfImageLambda.INSTANCE, with the same key that lambda
 * traces under, and exposes it through getLambda1.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RfImageSingletons {

    public static final RfImageSingletons INSTANCE = new RfImageSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(193470259, false, RfImageLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
