/*
 * Holds the identifier of the network security config XML resource.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$xml {
    public static int network_security_config= 2132082692;
}
