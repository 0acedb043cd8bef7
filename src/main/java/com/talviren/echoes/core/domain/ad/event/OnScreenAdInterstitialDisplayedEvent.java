/*
 * Event class with no fields, so its type alone is the message.
 */
package com.talviren.echoes.core.domain.ad.event;

public class OnScreenAdInterstitialDisplayedEvent {
}
