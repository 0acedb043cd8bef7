// Stand-in for the ad SDK's targeting gender (not in the tree).
package com.soltebex.util;

public enum MNGGender {
    MALE,
    FEMALE
}
