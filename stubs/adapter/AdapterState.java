// Stand-in for the ad SDK's header-bidding state (not in the tree): bids waiting to be reported
// with the next ad server call of the SDK's own exchange.
package adapter;

import org.json.JSONArray;

public class AdapterState {
    public static JSONArray pendingBids;
}
