/*
 * Enumerates seven format constants, from banner through sync.
 */
package com.soltebex.util;

public enum SolteBexType {
    SolteBexTypeBanner,
    SolteBexTypeInterstitial,
    SolteBexTypeNative,
    SolteBexTypeInfeed,
    SolteBexTypeVideo,
    SolteBexTypeThumbnail
    ,SolteBexTypeSync
}
