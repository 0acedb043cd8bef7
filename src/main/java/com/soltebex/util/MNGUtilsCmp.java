/*
 * Reads IAB TCF values that a consent platform stores in the app's default SharedPreferences under
 * IABTCF_ keys, and turns the encoded TC string into a yes/no signal. Each string reader returns
 * null when the key is missing or the read throws, while the int readers have no catch at all. The
 * two decode methods fetch the string through getConsentStringTCF, parse it with TcString, and
 * fall back to true on a missing string, a null part or any thrown error. isSubjectToGdpr and
 * getIABConsentSubjectToGDPR rest on getIABTCFgdprApplies, whose default of 1 makes an unset key
 * count as GDPR applying.
 */
package com.soltebex.util;

import tcstring.IntIterable;
import tcstring.TcString;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Set;

import ads.support.util.AdUtils;

/**
 * Class used for IAB consent string management
 *
 */
public class MNGUtilsCmp {

    /**
     * Reads the same key twice and returns the second read, so it gives the same result as
     * getConsentStringTCF: the string, or null when it is absent or the read throws.
     */
    public static String getConsentString(Context context){
        try {
            if (PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null) != null) {
                return PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String getConsentStringTCF(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false only when a decoded TCF string carries a vendor or purpose consent; true otherwise.
     *
     */
    public static boolean getDecodeConsentStringTCFOnly(Context context){
        try {

            if (context != null) {
                // A missing string returns true without any decoding.
                String consentStringTCF = getConsentStringTCF(context);
                if (consentStringTCF == null) {
                    return true;
                }
                // A string that TcString cannot decode throws and ends in the catch below, which
                // also returns true. NoClassDefFoundError is caught there too, so the method still
                // answers when the TcString classes cannot be loaded at run time.
                TcString tcString = TcString.Companion.decode(consentStringTCF);
                if (tcString != null && tcString.getVendorConsent() != null && tcString.getPurposesConsent() != null) {
                    IntIterable consentVendor = tcString.getVendorConsent();
                    IntIterable consentPurpose = tcString.getPurposesConsent();

                    // Example: purpose consents {1, 3} with no vendor consents give false; only
                    // when both sets are empty is the result true.
                    return consentPurpose.isEmpty() && consentVendor.isEmpty();
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception | NoClassDefFoundError e) {
            return true;
        }

    }


    /**
     * Returns false only when the SDK flag is off and a decoded TCF string carries a vendor
     * or purpose consent; true otherwise.
     *
     */
    public static boolean getDecodeConsentStringTCFTrack(Context context){
        try {
            // The flag is turned into "1" or "0" and then compared back. The net effect is that an
            // enabled AdUtils flag returns true at once, without reading preferences or decoding.
            String isSubjectToGdpr = (AdUtils.isEnabled()) ? "1" : "0";
            if (!isSubjectToGdpr.equals("1")) {
                // A null context or no stored string returns true before any decode.
                if (context != null && getConsentStringTCF(context) != null) {
                    // Reads the preference a second time; a string that fails to decode throws
                    // and yields true below.
                    TcString tcString = TcString.Companion.decode(getConsentStringTCF(context));
                    if (tcString != null && tcString.getVendorConsent() != null && tcString.getPurposesConsent() != null) {
                        IntIterable consentVendor = tcString.getVendorConsent();
                        IntIterable consentPurpose = tcString.getPurposesConsent();

                        return consentPurpose.isEmpty() && consentVendor.isEmpty();
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception | NoClassDefFoundError e) {
            return true;
        }

    }

    /**
     * Returns "1" when the gdprApplies preference is 1 or unset, and "0" for any other stored int
     * or when the read throws.
     */
    public static String getIABConsentSubjectToGDPR(Context context) {
      return  (isSubjectToGdpr(context ) ? "1" : "0");
    }

    /**
     * getInt throws ClassCastException when the key holds a value that is not an int; unlike the
     * string readers, nothing here catches it.
     */
    public static int getIABTCFCmpSdkID(Context context){
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "IABTCF_CmpSdkID", 0);
    }
    /**
     * Tries a long first. The catch retries the same key as an int and widens it, and any other
     * stored type still throws from that second read.
     */
    public static long getIABTCFCmpSdkVersion(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(
                    "IABTCF_CmpSdkVersion", 0);
        } catch (ClassCastException ex) {
            // The preference may be stored as an int instead of a long.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                    "IABTCF_CmpSdkVersion",0);
        }
    }
    public static int getIABTCFPolicyVersion(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "IABTCF_PolicyVersion", 0);
    }
    /**
     * As with the other string readers, a missing key gives null, and any exception, such as a
     * ClassCastException from a value that is not a string, becomes null too.
     */
    public static String getIABTCFPublisherCC(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherCC", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPublisherConsent(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherConsent", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPublisherCustomPurposesConsents(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherCustomPurposesConsents", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPublisherCustomPurposesLegitimateInterests(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherCustomPurposesLegitimateInterests", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPublisherLegitimateInterests(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherLegitimateInterests", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPurposeConsents(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PurposeConsents", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFPurposeLegitimateInterests(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PurposeLegitimateInterests", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static int getIABTCFPurposeOneTreatment(Context context){
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "IABTCF_PurposeOneTreatment", 0);
    }
    public static String getIABTCFSpecialFeaturesOptIns(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_SpecialFeaturesOptIns", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static int getIABTCFUseNonStandardStacks(Context context){
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "IABTCF_UseNonStandardStacks", 0);
    }
    public static String getIABTCFVendorConsents(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_VendorConsents", null);
        } catch (Exception e) {
            return null;
        }
    }
    public static String getIABTCFVendorLegitimateInterests(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_VendorLegitimateInterests", null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The default of 1 means a device with no stored value is treated as GDPR applying by
     * isSubjectToGdpr.
     */
    public static int getIABTCFgdprApplies(Context context){
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "IABTCF_gdprApplies", 1);
    }

    public static String getPublisherRestrictions1(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherRestrictions1", null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPublisherRestrictions2(Context context){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "IABTCF_PublisherRestrictions2", null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Catches what getIABTCFgdprApplies throws, such as a stored value that is not an int, and
     * answers false in that case, the opposite of the unset-key default.
     */
    public static boolean isSubjectToGdpr(Context context) {
        try {
            return getIABTCFgdprApplies(context) == 1;
        } catch (Exception e) {
            return false;
        }
    }

}
