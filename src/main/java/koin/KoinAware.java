package koin;

import koincore.StartConfig;
import koinplatform.Parser;

public interface KoinAware {
    StartConfig getKoin();

    abstract class KoinAwareHelper {
        /**
         * Resolves from the global default context, giving the same result whichever owner is
         * passed.
         */
        public static StartConfig resolveKoin(KoinAware owner) {
            return Parser.INSTANCE.defaultContext().get();
        }
    }
}
