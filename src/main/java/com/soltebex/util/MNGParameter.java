/*
 * Collects the string keys under which configuration values are looked up, each a public static
 * final String so callers use a named constant instead of repeating the literal. The class has no
 * methods and no state. Its fields are compile-time constants, so Java copies each value into the
 * code that reads it, and a changed value reaches other classes only after they are recompiled.
 */
package com.soltebex.util;

/**
 * {@link MNGParameter} holds the keys of the placement and ad parameters
 * of the ad server configuration.
 */
public class MNGParameter {
    /**
     * Keys are compared as exact strings, so capitalisation matters: the values below mix lower
     * case, camelCase and upper case, and each must stay exactly as written.
     */
    public static final String MNGINIT = "init";
    public static final String MNGPlacements = "placements";
    public static final String MNGTimeOut = "timeout";
    public static final String MNGRefreshRate = "refresh-rate";
    public static final String MNGTIMEOUTMS = "timeoutms";
    public static final String MNGParams = "params";
    public static final String MNGAmazonAppKey = "appKey";
    /**
     * MNGCappingTag further down holds the same "capping" value, so both constants reach one entry
     * and cannot name two different keys.
     */
    public static final String MNGCapping = "capping";
    public static final String MNGAdUnits = "adunits";
    public static final String MNGInAll = "inall";
    public static final String MNGAdservers = "adservers";
    public static final String MNGAdapter = "adapter";
    public static final String MNGFlurry = "flurry";
    public static final String MNGDFP = "dfp";
    public static final String MNGAdMob = "adMob";
    public static final String MNGFb = "fb";
    public static final String MNGMngperf = "mngperf";
    public static final String MNGOgury = "ogury";
    public static final String MNGSync = "sync";

    /**
     * These two values are upper case with underscores, unlike most keys here, and match only
     * entries spelled the same way.
     */
    public static final String MNGFlurryApiKey = "FLURRY_API_KEY";
    public static final String MNGFlurryAdSpace = "ADSPACEID";

    public static final String MNGOguryKey = "presage_key";

    public static final String MNGAppsFire = "appsFire";
    /**
     * MNGMngperfId below also holds "s", so both constants resolve to a single key in the same
     * map.
     */
    public static final String MNGAppsFireKey = "s";
    public static final String MNGPageId = "pageId";
    public static final String MNGSiteId = "siteId";
    public static final String MNGFormatId = "formatId";
    public static final String MNGPlacementIdFB = "placement_id";
    public static final String MNGPropertyFB = "property_id";
    public static final String MNGUnitId = "unitId";
    public static final String MNGContentUrl = "contentUrl";

    public static final String MNGPriority = "priority";
    public static final String MNGKeywords = "keywords";
    public static final String MNGPlacementId = "placementId";
    public static final String MNGPUBLISHER_ID = "publisherId";
    public static final String MNGDebug = "debug";
    /**
     * MAdvertiseMopubId further down holds this same "id" value.
     */
    public static final String MNGPlacementsId = "id";
    public static final String MNGCappingTag = "capping";
    /**
     * The camelCase values here and the hyphenated values below, such as "cappingShift" and
     * "capping-shift", are different keys, so a value stored under one is not found under the
     * other.
     */
    public static final String MNGCappingShiftTag = "cappingShift";
    public static final String MAdvertiseCappingPeriodTag = "cappingPeriod";

    public static final String MNGCappingShift = "capping-shift";
    public static final String MAdvertiseCappingPeriod = "capping-period";
    public static final String MAdvertiseCappingPeriodDelay = "capping-period-delay";

    /**
     * The next two keys are the single letters "w" and "h", named with W and H suffixes to pair
     * them with this forceSize key.
     */
    public static final String MNGForceSize = "forceSize";
    public static final String MNGForceSizeW = "w";
    public static final String MNGForceSizeH = "h";
    public static final String MNGMngperfId = "s";

    public static final String MAdvertiseMopubId = "id";
    public static final String MAdvertiseNetworkId = "networkId";
    public static final String MAdvertiseMopubMarketplace = "mopubMarketplace";
    public static final String MAdvertiseHB = "hb";
    public static final String APSAMAZON = "AmazonAPS";
    public static final String PREBID = "prebid";
    public static final String MAdvertiseCRTCPM = "crt_cpm";
    public static final String MAdvertiseSlotUUID = "SlotUUID";
    public static final String MAdvertiseSlotSize = "SlotSize";

    public static final String MNGFaceBookHB = "FBInAppBidding";
    public static final String MNGSmartAdServer = "smartAdServer";

    public static final String MNGSmartAdServerHB = "smartAdserverRtbHBinApp";

    public static final String MNGImproveDigital = "improveDigital";

    public static final String MNG_SYNC_APP_ID = "appId";
    public static final String MNG_SYNC_API_URL = "apiUrl";
    public static final String MNG_SYNC_BUFFER_INJECTION = "bufferInjection";
    public static final String MNG_SYNC_ACR = "acr";

    public static final String CRITEO = "criteo";


    //ADCOLONY
    public static final String MAdvertiseAdColony = "AdColony";
    public static final String MAdvertiseAdColonyAppId = "APP_ID";
    public static final String MAdvertiseAdColonyZoneId = "ZONE_ID";

    //APPLOVIN
    public static final String MAdvertiseAppLovin = "AppLovin";
    public static final String MAdvertiseAppLovinID = "zoneId";

    public static final String MAdvertiseIsStaticPlacement = "isStaticPlacement";
    public static final String MAdvertiseCheckConsent = "checkConsent";
    public static final String MAdvertiseAdUnitId = "adUnitId";
    public static final String MAdvertiseURLCriteo = "crt_displayUrl";
    /**
     * Each size value is a number, a lower-case x, then a number, matching its constant's suffix,
     * so a lookup must use that exact spelling.
     */
    public static final String MAdvertiseCriteoBanner_320x480 = "320x480";
    public static final String MAdvertiseCriteoBanner_320x50 = "320x50";
    public static final String MAdvertiseCriteoBanner_320x100 = "320x100";
    public static final String MAdvertiseCriteoBanner_300x250 = "300x250";
    public static final String MAdvertiseCriteoBanner_320x160 = "320x160";
    public static final String MAdvertiseCriteoBanner_728x90 = "728x90";
    /**
     * "gdpr" and "gdpr_uid" differ only by the suffix and are separate entries.
     */
    public static final String GDPR = "gdpr";
    public static final String GDPR_UID = "gdpr_uid";
    public static final String MAdvertiseCoppaCompliant = "coppaCompliant";
}
