// Stand-in for the ad SDK's native-ad price kind (not in the tree): only the value its in-tree
// callers set.
package com.soltebex.util;

public enum MNGPriceType {
    MNGPriceTypeUnknown
}
