// Stand-in for the ad SDK's capping store interface (not in the tree): per-id current and last
// capping values, as the in-tree MNGSharedPreferences implements them.
package com.soltebex.util;

public interface CappingStore {
    String getCurrentCapping(String hashedAID);

    void setCurrentCapping(String hashedAID, String capping);

    String getCurrentCappingLast(String hashedAID);

    void setCurrentCappingLast(String hashedAID, String capping);
}
