/*
 * Keeps ad bookkeeping in one private shared-preferences file. For each ad type it stores a
 * seen-ad string of "seenad[id]=seconds;" entries, which addSeenAd rewrites and the getters return
 * for building requests. It also stores integer colors keyed by id, and one string listing cached
 * files that putFileUri caps near MAX_BITMAPS by deleting the oldest files. Both string writers
 * synchronize on the same constant string object, so they are serialized across all instances in
 * the process. Edits are committed with apply(), which writes to disk asynchronously.
 */
package com.soltebex.sdk.perf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.File;

public class MNGAdPreferences {
    /**
     * Preference keys, one per ad type; each holds that type's seen-ad string.
     */
    private static final String AD_BANNER_ID_FLAG = "banner_ad_id";
    
    private static final String AD_INTERSTITIAL_ID_FLAG = "interstitial_ad_id";
    
    private static final String AD_NATIVE_ID_FLAG = "native_ad_id";
    
    private static final String AD_REWARDED_VIDEO_ID_FLAG = "rewarded_video_ad_id";
    
    private static final String AD_THUNBNAIL_ID_FLAG = "thumbnail_ad_id";

    /**
     * Suffixes appended to a file name to form the key of a cache entry.
     */
    private static final String AF_BLURED_PREFIX = "AF_BLURED_IMAGE";
    
    private static final String AF_IMG_kEY = "AFIMG";
    
    /**
     * Separates cache entries in the AFIMG string, while the URI separator splits each entry into
     * key and path.
     */
    private static final String AF_IMG_SEPARATOR = "AF_SPARATOR_IMAGE_CODE";
    
    private static final String AF_IMG_URI_SEPARATOR = "AF_SPARATOR_IMAGE_URI_CODE";
    
    private static final String AF_VIDEO_PREFIX = "AF_VIDEOS_PREF";
    
    /**
     * Limit on cache entries; putFileUri evicts the oldest entries before appending once the count
     * reaches it.
     */
    private static final int MAX_BITMAPS = 20;
    
    private static final String MNG_FILE_NAME_FLAG = "mng_adseerver_sdk_file";
    
    public static final String TAG = "MNGAdPreferences";
          
    private Context mContext;
    
    private SharedPreferences mSharedPreferences;
    
    /**
     * Instantiates a new MNG preferences.
     * 
     * @param context
     *            the context
     */
    public MNGAdPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(MNG_FILE_NAME_FLAG, Context.MODE_PRIVATE);
        mContext = context;
    }

    /**
     * Rewrites one seen-ad string. An entry whose id matches is removed and then re-appended with
     * the current time in seconds, so an id appears only once and the most recently seen ad sits
     * last. Other entries older than 2592000 s are dropped; for example, with now=3000000 and
     * stored=300000 the difference is 2700000, so that entry is removed.
     */
    private void addSeenAd(int adId, String adType) {
        synchronized (MNG_FILE_NAME_FLAG) {
            String adTypeSeenStr = mSharedPreferences.getString(adType, "");
            
            // An empty stored string splits into one empty element, which the length check below
            // skips.
            String[] seenAdArray = adTypeSeenStr.split(";");
            long currentTimestamp = System.currentTimeMillis() / 1000L;
            for (String keyValue : seenAdArray) {
                String adAndTimestamp[] = keyValue.split("=");
                if (adAndTimestamp.length == 2) {
                    String strAd = adAndTimestamp[0]; // ad key
                    String strTimestamp = adAndTimestamp[1]; // stored timestamp
                    if (strAd != null && strTimestamp != null && !strAd.equals("") && !strTimestamp.equals("")) {
                        int tempStartIndex = "seenad[".length();
                        int tempEndIndex = strAd.length() - 1;
                        // Expects keys shaped like "seenad[42]": the substring from index 7 up to
                        // the last character gives "42".
                        int tempAdId = Integer.parseInt(strAd.substring(tempStartIndex, tempEndIndex));
                        if (tempAdId == adId) {
                            // update timestamp of current adId
                            adTypeSeenStr = adTypeSeenStr.replace(keyValue.concat(";"), "");
                        } else {
                            // verify if adId is not older than 30 days
                            long libTimesTamp = Long.parseLong(strTimestamp);
                            if (Math.abs(currentTimestamp - libTimesTamp) > 2592000L) {
                                // remove older ads
                                adTypeSeenStr = adTypeSeenStr.replace(keyValue.concat(";"), "");
                            }
                        }
                    }
                }

            }
            String tempStr = "seenad[" + adId + "]" + "=" + System.currentTimeMillis() / 1000L;
            Editor prefsEditor = mSharedPreferences.edit();
            prefsEditor.putString(adType, adTypeSeenStr.concat(tempStr.concat(";")));
            prefsEditor.apply();
        }
    }  
    
    /**
     * Acts only on names starting with "blured_", looked up in the app's files directory. It
     * returns true only when that file existed and was deleted.
     */
    private boolean cleanBlurredCacheIssue(String fileName, Context context) {
        boolean retValue = false;
        if (fileName.startsWith("blured_")) {
            File fileDir = context.getFilesDir();
            File tempFile = new File(fileDir, fileName);
            if (tempFile.exists() && tempFile.delete()) {
                retValue = true;
            } else {
                retValue = false;
            }
        }
        return retValue;
    }
    
    public void addSeenBannerAdId(int adId) {
        addSeenAd(adId, AD_BANNER_ID_FLAG);
    }

    /**
     * Adds the seen interstitial ad id.
     * 
     * @param adId
     *            the ad id
     */
    public void addSeenInterstitialAdId(int adId) {
        addSeenAd(adId, AD_INTERSTITIAL_ID_FLAG);
    }
    
    /**
     * Adds the seen native ad id.
     * 
     * @param adId
     *            the ad id
     */
    public void addSeenNativeAdId(int adId) {
        addSeenAd(adId, AD_NATIVE_ID_FLAG);
    }
    
    /**
     * Adds the seen rewarded video ad id.
     * 
     * @param adId
     *            the ad id
     */
    public void addSeenRewardedVideoAdId(int adId) {
        addSeenAd(adId, AD_REWARDED_VIDEO_ID_FLAG);
    }
    
    /**
     * Adds the seen thumbnail ad id.
     * 
     * @param adId
     *            the ad id
     */
    public void addSeenThumbnailAdId(int adId) {
        addSeenAd(adId, AD_THUNBNAIL_ID_FLAG);
    }
    
    /**
     * Gets the ad color.
     * 
     * @return the ad color.
     */
    public int getAdColor(int id) {
        // Returns -1 when no color is stored for the id.
        return mSharedPreferences.getInt(String.valueOf(id), -1);
    }
    
    /**
     * Gets the file uri.
     * 
     * @return the file uri.
     */
    public String getFileUri(String fileName, boolean isCachedBlured, boolean isCachedVideo) {
        // Builds the same key that putFileUri stores, for example "a.png" with the blurred flag
        // becomes "a.pngAF_BLURED_IMAGE". It returns the first entry path whose file exists and
        // whose name equals that key, and null when the list is empty or nothing matches.
        String retValue = null;
        String imagePrefix = fileName;
        if (isCachedBlured) {
            imagePrefix += AF_BLURED_PREFIX;
        }
        if (isCachedVideo) {
            imagePrefix += AF_VIDEO_PREFIX;
        }
        String preferenceKey = mSharedPreferences.getString(AF_IMG_kEY, null);
        if (preferenceKey == null) {
            return null;
        }
        String[] imageRelatedKey = preferenceKey.split(AF_IMG_SEPARATOR);
        for (int i = 0; i < imageRelatedKey.length; i++) {
            if (imageRelatedKey[i].contains(imagePrefix)) {
                String[] tempArr = imageRelatedKey[i].split(AF_IMG_URI_SEPARATOR);
                File tmpFile = new File(tempArr[1]);
                if (tmpFile.exists() && tmpFile.getName().equals(imagePrefix)) {
                    retValue = tempArr[1];
                    break;
                }
            }
        }
        return retValue;
    }
    
    /**
     * Gets the seen ad id.
     * 
     * @return the seen ad id.
     */
    public String getSeenBannerAdId() {
        return mSharedPreferences.getString(AD_BANNER_ID_FLAG, "");
    }
    
    /**
     * Gets the interstitial seen ad id.
     * 
     * @return the seen ad id.
     */
    public String getSeenInterstitialAdId() {
        return mSharedPreferences.getString(AD_INTERSTITIAL_ID_FLAG, "");
    }
    
    /**
     * Gets the native seen ad id.
     * 
     * @return the seen ad id.
     */
    public String getSeenNativeAdId() {
        return mSharedPreferences.getString(AD_NATIVE_ID_FLAG, "");
    }
    
    /**
     * Gets the rewarded video seen ad id.
     * 
     * @return the seen ad id.
     */
    public String getSeenRewardedVideoAdId() {
        return mSharedPreferences.getString(AD_REWARDED_VIDEO_ID_FLAG, "");
    }
    
    /**
     * Gets the thumbnail type seen ad id.
     * 
     * @return the seen ad id.
     */
    public String getSeenThumbnailAdId() {
        return mSharedPreferences.getString(AD_THUNBNAIL_ID_FLAG, "");
    }
    
    /**
     * Puts the ad color.
     */
    public void putAdColor(int color, int id) {
        Editor prefsEditor = mSharedPreferences.edit();
        prefsEditor.putInt(String.valueOf(id), color);
        prefsEditor.apply();
    }
    
    /**
     * Puts the file uri.
     */
    public void putFileUri(String fileName, String fileUri, boolean isCachedBlured, boolean isCachedVideo) {
        // The first entry is written without a leading separator; each later entry is appended
        // with one.
        synchronized (MNG_FILE_NAME_FLAG) {
            String imagePrefix = fileName;
            if (isCachedBlured) {
                imagePrefix += AF_BLURED_PREFIX;
            }
            if (isCachedVideo) {
                imagePrefix += AF_VIDEO_PREFIX;
            }
            StringBuilder preferenceKey = new StringBuilder(mSharedPreferences.getString(AF_IMG_kEY, ""));
            if (preferenceKey.toString().isEmpty()) {
                preferenceKey.append(imagePrefix);
                preferenceKey.append(AF_IMG_URI_SEPARATOR);
                preferenceKey.append(fileUri);
            } else {
                String[] imageRelatedKey = preferenceKey.toString().split(AF_IMG_SEPARATOR);
                if (imageRelatedKey.length >= MAX_BITMAPS) {
                    // Visits the oldest count-19 entries; with 20 entries that is only index 0, so
                    // the list is back at 20 after the append. An entry is removed from the string
                    // only if its file is gone or could be deleted, otherwise it stays.
                    for (int i = 0; i < imageRelatedKey.length - MAX_BITMAPS + 1; i++) {
                        String[] tempKey = imageRelatedKey[i].split(AF_IMG_URI_SEPARATOR);
                        File f = new File(tempKey[1]);
                        if (cleanBlurredCacheIssue(tempKey[1], mContext) || !f.exists() || f.delete()) {
                            // Each visited entry is followed by a separator, because eviction
                            // never reaches the last entry.
                            int startIndex = preferenceKey.indexOf(imageRelatedKey[i] + AF_IMG_SEPARATOR);
                            int endIndex = startIndex + imageRelatedKey[i].length() + AF_IMG_SEPARATOR.length();
                            preferenceKey.replace(startIndex, endIndex, "");
                        }
                    }
                }
                preferenceKey.append(AF_IMG_SEPARATOR);
                preferenceKey.append(imagePrefix);
                preferenceKey.append(AF_IMG_URI_SEPARATOR);
                preferenceKey.append(fileUri);
            }
            Editor prefsEditor = mSharedPreferences.edit();
            prefsEditor.putString(AF_IMG_kEY, preferenceKey.toString());
            prefsEditor.apply();
        }
    }
}
