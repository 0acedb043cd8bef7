/*
 * Empty final holder class that declares no fields or methods.
 */
package com.talviren.player.provider;

public final class MediaProviderKt {
}
