/*
 * Lets a type expose a Koin container. KoinAwareHelper.resolveKoin returns the Koin held by the
 * default context of KoinPlatformTools, the same global one for any owner passed in.
 */
package koin;

import org.koin.core.Koin;
import org.koin.mp.KoinPlatformTools;

public interface KoinAware {
    Koin getKoin();

    abstract class KoinAwareHelper {
        public static Koin resolveKoin(KoinAware owner) {
            return KoinPlatformTools.INSTANCE.defaultContext().get();
        }
    }
}
