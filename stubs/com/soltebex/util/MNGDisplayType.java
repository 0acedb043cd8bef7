// Stand-in for the ad SDK's native-ad kind (not in the tree): the values its in-tree callers set.
package com.soltebex.util;

public enum MNGDisplayType {
    MNGDisplayTypeContent,
    MNGDisplayTypeAppInstall
}
