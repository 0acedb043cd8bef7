/*
 * Lists consent categories: three tracking kinds, advertising and personalization.
 */
package com.talviren.domain.rgpd.model;

public enum RgpdConsentType {
    TRACKING_FIREBASE,
    TRACKING_ADJUST,
    TRACKING_AMPLITUDE,

    ADVERTISING,
    PERSONALIZATION
}
