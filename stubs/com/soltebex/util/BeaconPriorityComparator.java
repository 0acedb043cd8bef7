// Stand-in for the ad SDK's beacon ordering (not in the tree): lower priority values first.
package com.soltebex.util;

import java.util.Comparator;

public class BeaconPriorityComparator implements Comparator<BeaconConfig> {

    @Override
    public int compare(BeaconConfig first, BeaconConfig second) {
        return Integer.compare(first.getPriority(), second.getPriority());
    }
}
