package app.analytics2;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface AnalyticsTracker {

    /**
     * Fills in defaulted arguments for track when a caller omits them.
     */
    abstract class DefaultImpls {
        public static /* synthetic */ Object track$default(AnalyticsTracker analyticsTracker, ActionPayload actionPayload, Map map, Continuation continuation, int defaultMask, Object superMarker) {
            // Any super-call marker is refused, so this helper only serves direct calls.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: track");
            }
            // Falls back to an empty map when the properties argument was omitted.
            if ((defaultMask & 2) != 0) {
                map = MapsKt.emptyMap();
            }
            return analyticsTracker.track(actionPayload, map, continuation);
        }
    }

    Object flush(Continuation continuation);

    Object identify(String str, Continuation continuation);

    Object track(ActionPayload actionPayload, Map map, Continuation continuation);
}
