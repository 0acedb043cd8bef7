// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the event a full-screen ad sends
// when it cannot be shown.
package events;

import com.zalnelia.improvedigital.sdk.core.models.error.AdsError;

public class AdErrorEvent {

    public final AdsError error;

    public AdErrorEvent(AdsError error) {
        this.error = error;
    }
}
