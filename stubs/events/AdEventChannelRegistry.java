// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the event channels of the
// full-screen ads being shown, by the key their activity intent carries.
package events;

import java.util.HashMap;
import java.util.Map;

public class AdEventChannelRegistry {

    public final Map<String, AdEventChannel> channels = new HashMap<>();
}
