/*
 * Collects the program's fixed strings and numbers in one holder class, with nested static classes
 * grouping them by topic: tracking parameter keys and status codes, web service addresses and
 * timeouts, messages, library class names, ad-type codes, sizes and keyword prefixes. Nearly every
 * member is a public static final compile-time constant, which Java copies into the code that
 * reads it, so changing a value means rebuilding its callers as well. Only the three WebService
 * methods hold logic, and each builds a request address from BASE_URL and MNG_SDK_VERSION.
 * DEBUG_MODE and MARGIN_TOP_PARALEX are the only non-final fields, so they are process-wide
 * mutable state.
 */
package com.soltebex.global;

/**
 * Silences IDE spell-check warnings on the constant names and "unused" warnings for constants no
 * code reads.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class MNGConstants {

    // Keys and coded values for tracking parameters. Some keys share a value: EVENT_STATUS and
    // STATUS are both "status", RRQUEST_PLACEMNT and RRQUEST_ELEMENTS_POSITION are both "p", and
    // RRQUEST_ELEMENTS_REQUEST_TIMES and RRQUEST_NUMBER are both "n". Two such keys name the same
    // entry wherever they are used as map or parameter keys.
    public static class Tracking {
        public static final String AD_SERVER = "adserver";
        public static final String AD_ADAPTER = "adapter";
        public static final String APP_ID = "appid";
        public static final String PACKAGE = "bundleId";
        public static final String PLACEMENT_ID = "placementId";
        public static final String METHODE = "method";
        public static final String ANDROID = "Android";
        public static final String OS = "os";
        public static final String OS_VERSION = "osVersion";
        public static final String DEVEICE_ID = "deviceId";
        public static final String VERSION = "version";
        public static final String GENDER = "gender";
        public static final String APP_NAME = "appName";
        public static final String LANGUAGE = "language";
        public static final String LOCALE = "locale";
        public static final String AGE = "age";
        public static final String STACK = "stack";
        public static final String KEYWORD = "keyword";
        public static final String EVENT = "event";
        public static final String EVENT_STATUS = "status";
        /**
         * Bid outcome codes are kept as strings, and EVENT_STATUS_BID_OK shares the value "1" with
         * EVENT_STATUS_OK further down, so a status alone does not tell the two apart.
         */
        public static final String EVENT_STATUS_KO = "-1";
        public static final String EVENT_STATUS_BID_OK = "1";
        public static final String EVENT_STATUS_BID_NOT = "2";
        public static final String EVENT_STATUS_BID_OUT = "3";
        public static final String RRQUEST_ELEMENTS = "e";
        public static final String RRQUEST_PLACEMNT = "p";
        public static final String RRQUEST_ELEMENTS_AD_SERVER = "a";
        public static final String RRQUEST_ELEMENTS_REQUEST_TIMES = "n";
        public static final String RRQUEST_ELEMENTS_POSITION = "p";
        public static final String RRQUEST_ELEMENTS_STATUS = "s";
        /**
         * Integer request status codes. STATUS_SUCCESS, STATUS_NO_AD and STATUS_TIMEOUT below hold
         * the same numbers 1, 2 and 3 as strings, so a conversion between the two forms has to
         * keep the two groups in step.
         */
        public static final int RRQUEST_STATUS_SUCCESS = 1;
        public static final int RRQUEST_STATUS_NO_AD = 2;
        public static final int RRQUEST_STATUS_FAILED_WITH_TIMEOUT = 3;
        public static final String PREFERENCES = "preferences";
        public static final String EVENT_AUTODISPLAY = "autoDisplay";
        public static final String STATUS = "status";
        public static final String STATUS_SUCCESS = "1";
        public static final String STATUS_NO_AD = "2";
        public static final String STATUS_TIMEOUT = "3";
        public static final String CONNEXION = "connexion";
        public static final String USER_AGENT = "ua";
        public static final String PRIORITY = "priority";
        public static final String GENDER_FEMALE = "F";
        public static final String GENDER_MALE = "M";
        public static final String GENDER_UNKONOWN  = "U";
        public static final String LON = "lon";
        public static final String LAT = "lat";
        /**
         * Date pattern with a literal T between date and time, six fractional-second letters and a
         * numeric zone offset from Z; the meaning of the six S letters depends on which formatter
         * parses it.
         */
        public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";
        public static final String DURATION = "duration";
        public static final String CARRIER_NAME = "carrier_name";
        public static final String EVENT_FRAME = "frame";
        public static final String EVENT_WIDTH = "w";
        public static final String EVENT_HEIGHT = "h";
        public static final String CURRENT_CAPPING = "currentCapping";
        public static final String END = "end";
        public static final String START = "start";
        public static final String TAG_PARALLAX = "parallax";
        public static final String TAG_HB = "hb";
        public static final String CONSENT = "consent";
        public static final String LOCATION = "location";
        /**
         * Consent flag values compared as strings, not numbers.
         */
        public static final String PURPOSE_ON = "1";
        public static final String SPECIAL_FEACTURES_ON = "11";
        public static final String NAME = "name";
        public static final String GDPR_UID_ACTIVE = "1";
        /**
         * Event status codes as strings; the values 4 and 6 are absent, so the codes are not a
         * contiguous range.
         */
        public static final String EVENT_STATUS_OK = "1";
        public static final String EVENT_STATUS_WRONG_PLACEMENT_ID = "2";
        public static final String EVENT_STATUS_CAPPED = "3";
        public static final String EVENT_STATUS_NO_INTERNET = "5";
        public static final String EVENT_STATUS_MISSING_ADAPTER = "7";
        public static final String EVENT_STATUS_IGNORED = "8";
        public static final String EVENT_STATUS_EVENT_INCOMPLETE = "9";
        public static final String EVENT_STATUS_EVENT_BLOCKED_BY_GDPR = "10";
        public static final String MAX_CAPPING = "maxCapping";
        /**
         * Negative, so it cannot be mistaken for a real send delay.
         */
        public static final int SEND_DELAY_INIT = -1;
        public static final String RRQUEST_NUMBER = "n";
        public static final String TIME_OUT = "timeout";
    }

    //Degug Parameter tracking
    public static final String TAG_PERF_MCC = "mccmnc";
    public static final String TAG_PERF_PX = "pxratio";


    public static class WebService {
        /**
         * Ends with a slash, so the URL builders below append the version directly after it.
         */
        public static final String BASE_URL = "https://dispatcher.sdk.example/";
        public static final String ADVERTISING_ID = "android-id";
        /**
         * Both timeouts are written as seconds times 1000, giving 15000 and 5000 milliseconds.
         */
        public static final int SEND_REQUEST_TIME_OUT = 15 * 1000;
        public static final int DISPATCHER_REQUEST_TIMEOUT = 5 * 1000;
        public static final String CURRENCY_EUR = "EUR";

        /**
         * Joins BASE_URL, the SDK version with any "-SNAPSHOT" text removed, a slash and p_po. For
         * example, with version "v5.4.4" (no suffix, so unchanged) and p_po "abc", the result is
         * BASE_URL followed by "v5.4.4/abc".
         */
        public static String initUrl(final String p_po) {
            return BASE_URL
                    + MNG_SDK_VERSION.replace("-SNAPSHOT", "")
                    + "/" + p_po;
        }

        /**
         * Same version handling as initUrl, with "/adrequest-adn/" placed before the argument, so
         * "x" yields BASE_URL + "v5.4.4/adrequest-adn/x".
         */
        public static String adrequestUrl(final String p_Adn) {
            return BASE_URL
                    + MNG_SDK_VERSION.replace("-SNAPSHOT", "")
                    + "/adrequest-adn/" + p_Adn;
        }

        /**
         * Same version handling again, with "/event/" before the placement id.
         */
        public static String eventUrl(final String p_placmentId) {
            return BASE_URL
                    + MNG_SDK_VERSION.replace("-SNAPSHOT", "")
                    + "/event/" + p_placmentId;
        }

        /**
         * Header or key names for resync intervals; EXPIRES_KEY matches the standard HTTP Expires
         * response header.
         */
        public static final String AD_REQUEST_RSY_INTERVAL = "Adrequest-Rsync-Interval";
        public static final String AD_EVENT_RSY_INTERVAL = "Event-Rsync-Interval";
        public static final String EXPIRES_KEY = "Expires";
    }

    // Fixed message texts; TIME_OUT and TIME_OUT_MESG hold identical text.
    public static class Message {
        public static final String BANNER_NULL = "Banner AdUnit NULL";
        public static final String INTER_NULL = "Interstitial AdUnit NULL";
        public static final String VID_NULL = "Video AdUnit NULL";
        public static final String INFEED_NULL = "Infeed AdUnit NULL";
        public static final String ID_NULL = "AdUnit Id NULL";
        public static final String FAIL_LOAD = "Failed To Load";
        public static final String SMART_ID_ERR = "Verify your Smart Ids";
        public static final String TIME_OUT = "Time Out";
        public static final String TIME_OUT_MESG = "Time Out";
    }

    public static class Fail {
        public static final String BANNER_FAIL = "Banner Did Fail";
        public static final String INTER_FAIL = "Interstitial Did Fail";
        public static final String VIDEO_FAIL = "Rewarded Video Did Fail";
        public static final String INFEED_FAIL = "Infeed Did Fail";
        public static final String NATIVE_FAIL = "Native Did Fail";
    }


    // Fully qualified class names in the form Class.forName accepts, so a lookup can test whether
    // an optional library is on the classpath without a compile-time dependency. The MNG_HUAWEI_
    // entries after the first hold plain method names rather than class names.
    public static class Library {
        public static final String MNG_FB = "com.facebook.ads.AudienceNetworkAds";
        public static final String MNG_DFP = "com.zalnelia.bluestack.mediation.BlueStackDFPAdapter";
        public static final String MNG_AD_MOB = "com.zalnelia.bluestack.mediation.BlueStackAdMobAdapter";

        public static final String MNG_AMAZON = "com.amazon.device.ads.DTBAdUtil";
        public static final String MNG_BIDDING = "com.zalnelia.bluestack.mediation.BluestackBiddingAdapter";
        public static final String MNG_SAS = "com.zalnelia.bluestack.mediation.BlueStackSASAdapter";
        public static final String MNG_ADVERTISING = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

        public static final String MNG_HUAWEI_MID = "com.zalnelia.bluestack.mediation.huawei.MNGH";
        public static final String MNG_HUAWEI_HMS_AVAILABLE = "isHmsAvailable";
        public static final String MNG_HUAWEI_OID = "getAdvertisingOAIDId";
        public static final String MNG_HUAWEI_ID_OID = "getId";
        public static final String MNG_HUAWEI_LIMIT_OID = "getLimitAdTrackingEnabled";

        public static final String MNG_PERF = "com.soltebex.mediation.MNGMngPerfAdapter";
        public static final String MNG_ADCOLONY_MID = "com.zalnelia.bluestack.mediation.adcolony.MAdvertiseAdColonyAdapter";
        public static final String MNG_OGURY_MID = "com.zalnelia.bluestack.mediation.ogury.MNGOguryAdapter";
        public static final String MNG_OGURY = "io.presage.Presage";
        public static final String MNG_CRITEO_INT = "com.zalnelia.bluestack.mediation.criteo.BluestackCriteoInit";

        public static final String BLUE_STACK_AD_MOB_INITIALIZER = "com.zalnelia.bluestack.mediation.AdMobAdapterInitializer";
        public static final String BLUE_STACK_PREBID_INITIALIZER = "com.zalnelia.bluestack.mediation.PrebidAdapterInitializer";
        public static final String IN_APP_BIDDING = "com.zalnelia.bluestack.mediation.InAppHeaderBiddingAdapter";

        public static final String M_ADVERTISE_CRITEO = "com.criteo.publisher.Criteo";
        public static final String M_ADVERTISE_OM_SDK = "com.iab.omid.library.madvertise.Omid";
        public static final String M_ADVERTISE_SYNC = "tv.sync.syncdisplay.SyncClient";
        public static final String M_ADVERTISE_DATA_LOCATION = "com.dravolin.DravoLin";
        public static final String M_ADVERTISE_TELBEVIO = "com.telbevio.TelbevioSDK";
        public static final String M_ADVERTISE_AMAZON_APS = "com.amazon.device.ads.DTBAdRequest";
        public static final String M_ADVERTISE_ADCOLONY = "com.adcolony.sdk.AdColony";
    }

    // Tag and value meant to be sent together as one key/value pair.
    public static class DFP {
        public static final String NPA_TAG = "npa";
        public static final String NPA_VALUE = "1";
    }
    // Flag value compared as a string.
    public static final String MNG_IN_ALL_ON = "1";

    // Pattern for dates in the layout of HTTP date headers such as Expires, with the zone written
    // as a name.
    public static final String DATE_FORMAT_KEY = "EEE, dd MMM yyyy HH:mm:ss z";

    // Android manifest permission names, as checked against granted permissions.
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    // Version inserted into every WebService URL; a "-SNAPSHOT" suffix added here would be
    // stripped there.
    public static final String MNG_SDK_VERSION = "v5.4.4";

    public static final String BROADCAST_TAG = "message";

    public static final String FB_BI_SDK = "madvertise-ssp";
    //Social PID
    public static final String KEYWORD_FACE_PID = "fb_pid=";
    public static final String KEYWORD_FACE_PROP = "fb_prop=";
    public static final String KEYWORD_FACE_TOKEN = "fb_bt=";

    //Bluestack Bidding Code
    public static final String KEYWORD_BHB_TOKEN = "bhb_tk=";

    // Separator characters for keyword strings: brackets around key/value parts, ";" between
    // keywords, "x" between width and height, and "=" between key and value.
    public static final String KEY_VALUE_SPLIT_CHAR_G = "]";
    public static final String KEY_VALUE_SPLIT_CHAR_D = "[";
    public static final String KEYWORD_SPLIT_CHAR = ";";
    public static final String KEYWORD_SPLIT_SIZE = "x";
    public static final String KEY_VALUE_SPLIT_CHAR = "=";

    // Standard HTTP status codes: 200 OK, 304 Not Modified, 400 Bad Request.
    public static final int STATUS_CODE_OK = 200;
    public static final int STATUS_DISPATCHER_NOT_MODIFIED = 304;
    // String.format pattern with four positional arguments %1$s to %4$s, so callers must supply at
    // least four, or String.format throws MissingFormatArgumentException.
    public static final String USER_AGENT_PATTERN = "Mozilla/5.0 (Linux; U; Android %1$s; %2$s; %3$s Build/%4$s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    public static final int STATUS_BAD_REQUEST = 400;

    // Ascending timeout values; TIME_OUT_HB is 100 above DEFAULT_TIME_OUT, and
    // DEFAULT_GLOBAL_TIME_OUT is three times it.
    public static final int TIMEOUT_DELAY = 750;
    public static final int DEFAULT_TIME_OUT = 1000;
    public static final int TIME_OUT_HB = 1100;
    public static final int DEFAULT_GLOBAL_TIME_OUT = 3000;
    //Social
    public static final String KEYWORD_LOCATION = "params";
    public static final String IS_CROSS_PLATFORM_NATIVE_AD = "IsCrossPlatformNativeAd";

    // this keyword used for OM SDK
    public static class OM_SDK {
        /**
         * Partner tag and version key names, paired with the partner name value.
         */
        public static final String OMID_PRTNER_TAG = "omidPartnerName";
        public static final String OMID_PRTNER_NAME = "Madvertise";
        public static final String OMID_PRTNER_VER = "omidPartnerVersion";
    }

    public static final String INITV = "386E3AC0000C0A080123456789ABCDEF";


    // Cappinng
    public static final int CAPPING_NOT_SET = -1;
    public static final int CAPPING_SHIFT_NOT_SET = -1;

    // Maximum sizes of 250 and 200, separate from the height limits further down.
    public static final int AD_MAX_250 = 250;
    public static final int AD_MAX_200 = 200;
    // Integer ad-type codes; each type has a distinct value from 1 to 5, so the codes also work as
    // switch labels.
    public static final int IS_REWARDED = 4;
    public static final int IS_INTERSTITIAL = 2;
    public static final int IS_NATIVE = 5;
    public static final int IS_INFEED = 3;
    public static final int IS_BANNER = 1;

    // FB_SDK and FB_BIDD_SDK hold the same string, so matching against either gives the same
    // result.
    public static final String FB_SDK = "FBInAppBidding";
    public static final String PERF_SDK = "mngperf";
    public static final String SAS_SDK = "smartAdserverRtbHBinApp";
    public static final String CRITEO_SDK = "criteo";
    // Identifiers for the bidding variants, one per ad format.
    public static final String IN_APP_BIDDING = "banner-inapp-bidding";
    public static final String IN_APP_BIDDING_INTER = "interstitial-inapp-bidding";
    public static final String IN_APP_BIDDING_VIDEO = "rewardedvideo";
    public static final String FB_BIDD_SDK = "FBInAppBidding";


    // Sync Constants
    public static final String SYNC_FILE_NAME = "synccore.js";
    public static final String MNG_CREATE_SYNC = "createSync";
    public static final String SYNC_FILE_TAG = "sync";

    // OM SDK Constants
    public static final String OM_FILE_NAME = "omsdk-v1.js";

    // On/off flags kept as the strings "1" and "0" rather than booleans.
    public static final String TRACKING_ON = "1";
    public static final String TRACKING_OFF = "0";
    public static final String MODE_DEBUG_OFF = "0";

    // Negative sentinel for an inactive setting.
    public static final int NOT_ACTIVE = -1;
    // Default colour as a hex RGB string, in the form Android's Color.parseColor accepts.
    public static final String APPS_FIRE_DEF_COLOR = "#ff0097";
    // Not final, so any code can change it at run time, and the new value is shared by every
    // reader in the process.
    public static boolean DEBUG_MODE = false;

    // Random Max for Shift
    public static final int RAND_MAX = 100000;

    // Default ad size of 320 by 50.
    public static final int DEFAULT_WIDTH = 320;
    public static final int DEFAULT_HEIGHT = 50;
    // Height limits used to choose among ad heights.
    public static final int AD_MAX_HEIGHT_50 = 50;
    public static final int AD_MAX_HEIGHT_90 = 90;
    public static final int AD_MAX_HEIGHT_250 = 250;
    public static final int AD_MAX_HEIGHT_300 = 300;
    // Priority counting starts at 0.
    public static final int PRIORITY_START = 0; // start from zero

    // Factor between seconds and milliseconds: 3 seconds times 1000 gives 3000 ms.
    public static final int CONV_MILL_SECONDE = 1000;

    // Cap on how many times an event is sent.
    public static final int MAX_EVENT_SEND = 2;
    // 30 × 24 × 3600 = 2,592,000, the number of seconds in 30 days. The product is computed in int
    // before widening to long, which fits easily.
    public static final long MAX_SAVE_AD_ID = 30 * 24 * 3600;
    /*
    * MARGIN_TOP_PARALEX: define Paralex the margin top
    * ADMOB_SDK : key Name operator
    * APS_SDK : key Name operator
    * IMPROVE_DIGITAL_SDK : key Name operator
    * TYPE_SEMANTIC: Keyword type semantic used for improve digital
    * AD_MAX_ICON_SIZE: define Native's icon size from developer
    * REFRESH_RATE_NOT_SET: define if the refresh not set
    *
    */

    public static final int REFRESH_RATE_NOT_SET = -1;
    public static final String IMPROVE_DIGITAL_SDK = "improveDigital";
    public static final String APS_SDK = "AmazonAPS";
    public static final String ADMOB_SDK = "adMob";
    public static final int AD_MAX_ICON_SIZE = 130;
    public static final String TYPE_SEMANTIC = "semantic=";
    //Paralex
    public static int MARGIN_TOP_PARALEX = 60;
    //Criteo
    public static final String KEYWORD_CRITEO_DU = "criteo_du=";
    public static final String KEYWORD_CRITEO_P = "criteo_p=";
    public static final String KEYWORD_CRITEO_B = "criteo_tk=";
    //Sas
    public static final String KEYWORD_SAS_P = "sas_p=";
    public static final String KEYWORD_SAS_C = "sas_c=";


    // Method and action names held as strings. CREATE_BANNER, CREATE_INTER, CREATE_NATIVE and
    // CREATE_INFEED equal the matching MNG_CREATE_ constants below.
    public static class Criteo {
        public static final String CREATE_BANNER = "createBanner";
        public static final String BUILD_INTER = "interstitialBuildCriteo";
        public static final String SHOW_INTER = "show";
        public static final String IS_LOAD_INTER = "isAdLoaded";
        public static final String CREATE_INTER = "createInterstitial";
        public static final String RELEASE_MEMORY = "releaseMemory";
        public static final String BUILD_NATIVE = "nativeAdBuildCriteo";
        public static final String CREATE_NATIVE = "createNative";

        public static final String BUILD_BANNER = "bannerBuildCriteo";
        public static final String BUILD_INFEED = "infeedBuildCriteo";

        public static final String CREATE_INFEED = "createInfeed";
    }

    //MNG Create Action.

    public static final String MNG_CREATE_BANNER = "createBanner";
    public static final String MNG_CREATE_INTERSTITIAL = "createInterstitial";
    public static final String MNG_CREATE_REWARDED_VIDEO = "createRewardedVideo";
    public static final String MNG_CREATE_INFEED = "createInfeed";
    public static final String MNG_CREATE_NATIVE = "createNative";
    public static final String MNG_CREATE_THUMBNAIL = "createThumbnail";

    // Vendor display names for consent handling. The field names mix lower- and upper-case first
    // letters, so each must be referenced exactly as written.
    public static class GdprVendors {
        public static final String facebookAudience = "Facebook Audience Network";
        public static final String appLovin = "AppLovin";
        public static final String dfp = "Google Mobile Ads";
        public static final String Mopub = "Mopub";
        public static final String AdColony = "AdColony";
        public static final String telbevio = "Telbevio";
        public static final String amazonPublisherService = "Amazon Advertising";
    }
}
