/*
 * Keeps one composable lambda built from ContainerItemLambda.INSTANCE, under the same key that
 * lambda passes to traceEventStart, and exposes it through getLambda1.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ContainerItemSingletons {

    public static final ContainerItemSingletons INSTANCE = new ContainerItemSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1729768585, false, ContainerItemLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
