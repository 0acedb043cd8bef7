/*
 * Holds one parsed ad: display content, tracking URLs, app metadata, video and VAST data and
 * layout hints, and carries it between components as a Parcelable. Several setters normalise
 * input. Some time values are multiplied by 1000, null texts become empty strings and JSON arrays
 * become String arrays. URL and content setters run DensityUtils.replaceMacros with the current
 * adId, urlClick and appKey, so those should be set first. writeToParcel and the Parcel
 * constructor must list fields in the same order and types, with enums as ordinals and -1 for
 * null.
 */
package com.soltebex.sdk;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.soltebex.sdk.appsfire.MNGAFUtils;
import com.soltebex.sdk.appsfire.AppInfoKeys;
import com.soltebex.sdk.util.AdFormat;
import com.soltebex.sdk.util.AdPlacement;
import com.soltebex.sdk.util.AdType;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.video.MNGVideoSettings;
import com.soltebex.util.AdLogger;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;

public class MNGAdResponse implements Parcelable {
    private static final String TAG = MNGAdResponse.class.getSimpleName();
    /**
     * Request that produced this ad; it travels in the parcel and is handed to callers through
     * getRequestBuilder.
     */
    private MNGRequestBuilder requestBuilder;
    /**
     * Starts empty; MNGAdView treats an empty or null value as a signal to render content inline
     * rather than load a URL.
     */
    private String contentUrl = "";
    /**
     * Packed color from setBackground; 0 means unset or unparseable.
     */
    private int background = 0;
    private AdFormat format;
    private com.soltebex.sdk.util.ClickTracking clickType;
    private String urlClick;
    /**
     * Holds the value given to setRefresh multiplied by 1000.
     */
    private int refresh;
    /**
     * Macro-substituted unless rawContent was true at the time setContent ran.
     */
    private String content = "";
    private int adId;
    private int autoclose;
    private AdType type;
    /**
     * Replaced by an empty array in fireImpressions, so a second call sends nothing.
     */
    private String[] urlImpressions;
    private String[] scriptImpressionsArray;
    /**
     * Defaults to TOPRIGHT and becomes null only through the setter or an unparcelled -1.
     */
    private AdPlacement closePosition = AdPlacement.TOPRIGHT;
    /**
     * Stays 0 unless setCloseAppearanceDelay receives a positive value.
     */
    private int closeAppearanceDelay;
    private int duration;
    private boolean mraid;
    private String title;
    private String description;
    private String category;
    private String price;
    private String ctaText;
    private String iconUrl;
    private String[] screenshotUrls;
    private String[] videoUrls;
    private int reviewCount;
    private int ratingCount;
    private double averageUserRating;
    /**
     * Empty default so macro substitution has a non-null key before setAppKey runs.
     */
    private String appKey = "";
    /**
     * Must be set before setContent for it to affect how content is stored.
     */
    private boolean rawContent = false;
    private MNGVastConfiguration vastConfiguration;
    private String adChoiceImageUrl;
    private String adChoiceUrl;
    private boolean autoplay = false;
    private boolean muted = false;
    private String faceDetectionUrl;
    /**
     * Kept for the parcel and getter; applyFaceDetectionPeriod substitutes its own argument, not
     * this field.
     */
    private double faceDetectionPeriod;
    private AdPlacement adChoicePosition = AdPlacement.TOPRIGHT;
    private MNGVideoSettings videoSettings;
    /**
     * Raw text as received; getAdLifetime parses it on each call.
     */
    private String adLifetime;
    private int preferredHeight;
    private int preferredWidth;
    private String baseUrl;
    private String[] vastUrls;
    private String landingPage;
    private String deepLink;
    private String adTag;
    private String trackingPixel;
    private String impressionTrack;
    private String clickTrack;
    private String verificationScript;

    /**
     * Used when building a response from a server reply; every other field keeps its default until
     * a setter runs.
     */
    public MNGAdResponse(MNGRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one method without the
     * other shifts every later read. Enum ints index values(), so reordering enum constants
     * changes which constant a stored ordinal maps to.
     */
    @SuppressWarnings("unchecked")
    public MNGAdResponse(Parcel in) {
        contentUrl = in.readString();
        background = in.readInt();
        int tmpFormat = in.readInt();
        // -1 stands for null, matching the encoding in writeToParcel.
        format = tmpFormat == -1 ? null : AdFormat.values()[tmpFormat];
        int tmpClickType = in.readInt();
        clickType = tmpClickType == -1 ? null : com.soltebex.sdk.util.ClickTracking.values()[tmpClickType];
        urlClick = in.readString();
        refresh = in.readInt();
        content = in.readString();
        adId = in.readInt();
        autoclose = in.readInt();
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : AdType.values()[tmpType];
        urlImpressions = in.createStringArray();
        int tmpClosePosition = in.readInt();
        closePosition = tmpClosePosition == -1 ? null : AdPlacement.values()[tmpClosePosition];
        closeAppearanceDelay = in.readInt();
        duration = in.readInt();
        mraid = in.readByte() != 0;
        // Nested Parcelables need a class loader able to find their class.
        requestBuilder = in.readParcelable(MNGRequestBuilder.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        category = in.readString();
        price = in.readString();
        ctaText = in.readString();
        iconUrl = in.readString();
        screenshotUrls = in.createStringArray();
        videoUrls = in.createStringArray();
        reviewCount = in.readInt();
        ratingCount = in.readInt();
        averageUserRating = in.readDouble();
        appKey = in.readString();
        rawContent = in.readByte() != 0;
        vastConfiguration = in.readParcelable(MNGRequestBuilder.class.getClassLoader());
        adChoiceImageUrl = in.readString();
        adChoiceUrl = in.readString();
        autoplay = in.readByte() != 0;
        muted = in.readByte() != 0;
        faceDetectionUrl = in.readString();
        faceDetectionPeriod = in.readDouble();
        scriptImpressionsArray = in.createStringArray();
        int adChoiceTmpPosition = in.readInt();
        adChoicePosition = adChoiceTmpPosition != -1 ? AdPlacement.values()[adChoiceTmpPosition] : null;
        videoSettings = in.readParcelable(MNGVideoSettings.class.getClassLoader());
        adLifetime = in.readString();
        preferredHeight = in.readInt();
        preferredWidth = in.readInt();
        baseUrl = in.readString();
        vastUrls = in.createStringArray();
        landingPage = in.readString();
        deepLink = in.readString();
        trackingPixel = in.readString();
        adTag = in.readString();
        impressionTrack = in.readString();
        clickTrack = in.readString();
        verificationScript = in.readString();
    }

    /**
     * Android recreates instances through this static field, which the Parcelable contract
     * requires by name.
     */
    public static final Creator<MNGAdResponse> CREATOR = new Creator<MNGAdResponse>() {
        @Override
        public MNGAdResponse createFromParcel(Parcel in) {
            return new MNGAdResponse(in);
        }

        @Override
        public MNGAdResponse[] newArray(int size) {
            return new MNGAdResponse[size];
        }
    };

    /**
     * Covers only part of the fields; description, layout, base URL and tracking strings are left
     * out.
     */
    public String toString() {
        return "MNGAdResponse [contentUrl=" + contentUrl + ", background="
                + background + ", format=" + format + ", clicktype=" + clickType
                + ", urlClick=" + urlClick + ", refresh=" + refresh
                + ", content=" + content + ", adId=" + adId + ", autoclose="
                + autoclose + ", type=" + type + ", urlImpressions="
                + Arrays.toString(urlImpressions)+ ", scriptImpressions="
                + Arrays.toString(scriptImpressionsArray)+ ", closePosition="
                + closePosition + ", closeAppearanceDelay="
                + closeAppearanceDelay + ", duration=" + duration + ", mraid="
                + mraid +  ", title=" + title +  ", category= "
                + category + ", price= " + price + ", cTAText= " + ctaText
                + ", iconURL=" + iconUrl + ", screenshotURLs= "
                + Arrays.toString(screenshotUrls) + ", ratingCount=" + ratingCount
                + ", averageUserRating=" + averageUserRating
                + ", videoURLs= " + Arrays.toString(videoUrls) + "], vast urls= "
                + Arrays.toString(vastUrls) + ", adChoiceImageUrl= "+
                adChoiceImageUrl + ", adChoiceUrl= "+ adChoiceUrl + ", adChoicePosition= "+ adChoicePosition;
    }

    public void setVideoSettings(MNGVideoSettings mngVideoSettings) {
        this.videoSettings = mngVideoSettings;
    }

    public MNGVideoSettings getVideoSettings() {
        return videoSettings;
    }

    public AdPlacement getClosePosition() {
        return closePosition;
    }

    public AdPlacement getAdChoicePosition() {
        return adChoicePosition;
    }

    public void setClosePosition(AdPlacement closePosition) {
        this.closePosition = closePosition;
    }

    public void setAdChoicePosition(AdPlacement adChoicePosition) {
        this.adChoicePosition = adChoicePosition;
    }

    public int getCloseAppearanceDelay() {
        return closeAppearanceDelay;
    }

    /**
     * Non-positive input is ignored and keeps the previous value; e.g. 3 becomes 3000, while 0
     * leaves the field unchanged.
     */
    public void setCloseAppearanceDelay(int closeAppearanceDelay) {
        if(closeAppearanceDelay > 0){
            this.closeAppearanceDelay = closeAppearanceDelay * 1000;
        }
    }

    public int getDuration() { return this.duration; }

    /**
     * Same rule as the close delay: 5 becomes 5000, zero or negative input is ignored.
     */
    public void setDuration(int duration) {
        if(duration > 0){
            this.duration = duration * 1000;
        }
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Macros resolve with the adId, urlClick and appKey held at call time, so set those first.
     */
    public void setContentUrl(String contentUrl, MNGRequestBuilder requestBuilder) {
        this.contentUrl = DensityUtils.replaceMacros(contentUrl, adId, urlClick, requestBuilder, appKey);
    }

    public int getBackground() {
        return background;
    }

    /**
     * Null or blank input keeps the previous color. A missing '#' is added, e.g. "FF0000" becomes
     * "#FF0000", which Color.parseColor turns into opaque red. Text it cannot parse is logged and
     * stored as 0.
     */
    public void setBackground(String background) {
        if (background != null && !background.trim().isEmpty()) {
            if(background.startsWith("#") == false)
                background = "#"+background;

            try {
                this.background = Color.parseColor(background);
            } catch (IllegalArgumentException e) {
                AdLogger.logError(TAG, "IllegalArgumentException parsin color " + e.toString());
                this.background = 0;
            }
        }
    }

    public com.soltebex.sdk.util.ClickTracking getClickType() {
        return clickType;
    }

    public void setClickType(com.soltebex.sdk.util.ClickTracking clickType) {
        this.clickType = clickType;
    }

    public int getRefresh() {
        return refresh;
    }

    /**
     * Multiplies with no positive check, e.g. 30 becomes 30000 and 0 stays 0.
     */
    public void setRefresh(int refresh) {
        this.refresh = refresh * 1000;
    }

    public int getAutoclose() {
        return autoclose;
    }

    public void setAutoclose(int autoclose) {
        this.autoclose = autoclose;
    }

    public String getContent() {
        return content;
    }

    /**
     * rawContent decides: true stores the text verbatim, false replaces macros with the current
     * adId, urlClick and appKey.
     */
    public void setContent(String content, MNGRequestBuilder requestBuilder) {
        if (rawContent) {
            this.content = content;
        }else {
            this.content = DensityUtils.replaceMacros(content, adId, urlClick, requestBuilder, appKey);
        }
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public AdFormat getFormat() {
        return format;
    }

    public void setFormat(AdFormat format) {
        this.format = format;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String[] getScriptImpressions() {
        return scriptImpressionsArray;
    }

    public String[] getUrlImpressions() {
        return urlImpressions;
    }

    /**
     * Null input yields an empty array, so the getter returns non-null once this setter has run.
     */
    public void setScriptImpressions(JSONArray scriptImpressions) {
        if (scriptImpressions == null) {
            this.scriptImpressionsArray = new String[0];
            return;
        }
        this.scriptImpressionsArray = new String[scriptImpressions.length()];
        for (int i = 0; i < scriptImpressions.length(); i++) {
            this.scriptImpressionsArray[i] = scriptImpressions.optString(i, "");
        }
    }

    /**
     * Each element is macro-substituted with the current adId, urlClick and appKey; null input
     * yields an empty array.
     */
    public void setUrlImpressions(JSONArray urlImpressions, MNGRequestBuilder requestBuilder) {
        if (urlImpressions == null) {
            this.urlImpressions = new String[0];
            return;
        }
        this.urlImpressions = new String[urlImpressions.length()];
        for (int i = 0; i < urlImpressions.length(); i++) {
            this.urlImpressions[i] = DensityUtils.replaceMacros(urlImpressions.optString(i, ""), adId, urlClick, requestBuilder, appKey);
        }
    }

    public String getUrlClick() {
        return urlClick;
    }

    /**
     * The result depends on adId and appKey already being set, as with the other macro setters.
     */
    public void setUrlClick(String clickUrl, MNGRequestBuilder requestBuilder) {
        this.urlClick = DensityUtils.replaceMacros(clickUrl, adId, urlClick, requestBuilder, appKey);
    }

    public boolean isMraid() {
        return mraid;
    }

    public void setMraid(boolean mraid) {
        this.mraid = mraid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Null becomes an empty string, so the getter returns non-null once set; description,
        // category, price and icon URL follow the same rule.
        this.title = title == null ? "" : title;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getCtaText() {
        return ctaText;
    }
    /**
     * A null value is replaced by the call-to-action of the MNGAFUtils.appInfos entry for the
     * device's default language. When the table or that entry is missing, AppInfoKeys.DEFAULT_CTA
     * is used instead. E.g. on a device reporting language "fr" with an "fr" entry, that entry's
     * text is stored.
     */
    public void setCtaText(String ctaText) {
        if (ctaText == null) {
            String language = Locale.getDefault().getLanguage();
            if (MNGAFUtils.appInfos != null && MNGAFUtils.appInfos.get(language) != null) {
                ctaText = MNGAFUtils.appInfos.get(language).getCallToAction();
            }else{
                // default CTA
                ctaText = AppInfoKeys.DEFAULT_CTA;
            }
        }
        this.ctaText = ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl == null ? "" : iconUrl;
    }

    public String[] getScreenshotUrls() {
        return screenshotUrls;
    }

    /**
     * Null input yields an empty array; video and VAST URL setters follow the same rule.
     */
    public void setScreenshotUrls(JSONArray jsonScreenshotUrls) {
        if (jsonScreenshotUrls != null) {
            this.screenshotUrls = new String[jsonScreenshotUrls.length()];
            for (int i = 0; i < jsonScreenshotUrls.length(); i++) {
                this.screenshotUrls[i] = jsonScreenshotUrls.optString(i, "");
            }
        } else {
            this.screenshotUrls = new String[0];
        }
    }

    public String[] getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(JSONArray jsonVideoUrls) {
        if (jsonVideoUrls != null) {
            this.videoUrls = new String[jsonVideoUrls.length()];
            for (int i = 0; i < jsonVideoUrls.length(); i++) {
                this.videoUrls[i] = jsonVideoUrls.optString(i, "");
            }
        } else {
            this.videoUrls = new String[0];
        }
    }

    /**
     * True only for a non-null, non-empty array; the field is null until setVastUrls runs.
     */
    public boolean hasVastUrls() {
        return vastUrls != null && vastUrls.length != 0;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public double getAverageUserRating() {
        return averageUserRating;
    }

    public void setAverageUserRating(double averageUserRating) {
        this.averageUserRating = averageUserRating;
    }

    /**
     * Synchronized on this object together with fireImpressions, so the two tracking sends are
     * serialized.
     */
    public synchronized void fireFaceDetection() {
        AdLogger.logDebug(TAG, "face detection was called " + faceDetectionUrl);
        DensityUtils.fireUrl(faceDetectionUrl);
    }

    /**
     * Fires every stored impression URL, then empties the array so a repeated call sends nothing.
     * urlImpressions must already be non-null from setUrlImpressions or the parcel, otherwise
     * reading its length throws.
     */
    public synchronized void fireImpressions() {
        for (int i = 0; i < getUrlImpressions().length; i++) {
            String impressionUrl = getUrlImpressions()[i];
            Log.d(TAG, "Ad impression was called " + impressionUrl);
            DensityUtils.fireUrl(impressionUrl);
        }
        urlImpressions = new String[0];
    }

    public boolean hasVideoUrls() {
        return videoUrls != null && videoUrls.length != 0;
    }

    public MNGRequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isRawContent() {
        return rawContent;
    }

    public void setRawContent(boolean rawContent) {
        this.rawContent = rawContent;
    }

    public void setVastConfiguration(MNGVastConfiguration vastConfiguration) {
        this.vastConfiguration = vastConfiguration;
    }

    public MNGVastConfiguration getVastConfiguration() {
        return vastConfiguration;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format the Parcel constructor reads back. The flags argument is
     * passed on to each nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contentUrl);
        parcel.writeInt(background);
        parcel.writeInt(format == null ? -1 : format.ordinal());
        parcel.writeInt(clickType == null ? -1 : clickType.ordinal());
        parcel.writeString(urlClick);
        parcel.writeInt(refresh);
        parcel.writeString(content);
        parcel.writeInt(adId);
        parcel.writeInt(autoclose);
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeStringArray(urlImpressions);
        parcel.writeInt(closePosition == null ? -1 : closePosition.ordinal());
        parcel.writeInt(closeAppearanceDelay);
        parcel.writeInt(duration);
        parcel.writeByte((byte) (mraid ? 1 : 0));
        parcel.writeParcelable(requestBuilder, i);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(category);
        parcel.writeString(price);
        parcel.writeString(ctaText);
        parcel.writeString(iconUrl);
        parcel.writeStringArray(screenshotUrls);
        parcel.writeStringArray(videoUrls);
        parcel.writeInt(reviewCount);
        parcel.writeInt(ratingCount);
        parcel.writeDouble(averageUserRating);
        parcel.writeString(appKey);
        parcel.writeByte((byte) (rawContent ? 1 : 0));
        parcel.writeParcelable(vastConfiguration, i);
        parcel.writeString(adChoiceImageUrl);
        parcel.writeString(adChoiceUrl);
        parcel.writeByte((byte) (autoplay ? 1 : 0));
        parcel.writeByte((byte) (muted ? 1 : 0));
        parcel.writeString(faceDetectionUrl);
        parcel.writeDouble(faceDetectionPeriod);
        parcel.writeStringArray(scriptImpressionsArray);
        parcel.writeInt(adChoicePosition != null ? adChoicePosition.ordinal() : -1);
        parcel.writeParcelable(videoSettings, i);
        parcel.writeString(adLifetime);
        parcel.writeInt(preferredHeight);
        parcel.writeInt(preferredWidth);
        parcel.writeString(baseUrl);
        parcel.writeStringArray(vastUrls);
        parcel.writeString(landingPage);
        parcel.writeString(deepLink);
        parcel.writeString(trackingPixel);
        parcel.writeString(adTag);
        parcel.writeString(impressionTrack);
        parcel.writeString(clickTrack);
        parcel.writeString(verificationScript);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setFaceDetectionUrl(String faceDetectionUrl) {
        this.faceDetectionUrl = faceDetectionUrl;
    }

    public String getFaceDetectionUrl() {
        return faceDetectionUrl;
    }

    /**
     * Only a non-empty URL is handled: the literal "soltebex:facedetectionperiod" becomes the
     * period's text and the URL is fired, e.g. 2.5 gives "2.5". The rewritten URL is stored, so a
     * second call finds no placeholder and fires the same URL again.
     */
    public void applyFaceDetectionPeriod(double faceDetectionPeriod) {
        if(faceDetectionUrl != null && !faceDetectionUrl.isEmpty()){
            faceDetectionUrl = faceDetectionUrl.replace("soltebex:facedetectionperiod", String.valueOf(faceDetectionPeriod));
            fireFaceDetection();
        }
    }

    public String getAdChoiceImageUrl() {
        return adChoiceImageUrl;
    }

    public void setAdChoiceImageUrl(String adChoiceImageUrl) {
        this.adChoiceImageUrl = adChoiceImageUrl;
    }

    public String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    public void setAdChoiceUrl(String adChoiceUrl) {
        this.adChoiceUrl = adChoiceUrl;
    }

    public void setFaceDetectionPeriod(double faceDetectionPeriod) {
        this.faceDetectionPeriod = faceDetectionPeriod;
    }

    public double getFaceDetectionPeriod() {
        return faceDetectionPeriod;
    }

    public void setAdLifetime(String adLifetime) {
        this.adLifetime = adLifetime;
    }

    /**
     * Returns 0 when the text is null or not an integer, e.g. "30" gives 30 and "30s" gives 0.
     */
    public int getAdLifetime() {
        int adLifetime = 0;
        try{
            adLifetime = Integer.parseInt(this.adLifetime);
        }catch (Exception exception){}
        return adLifetime;
    }

    public void setPreferredHeight(int preferredHeight) {
        AdLogger.logDebug(TAG, "setting preferred height: " + preferredHeight);
        this.preferredHeight = preferredHeight;
    }

    public void setPreferredWidth(int preferredWidth) {
        AdLogger.logDebug(TAG, "setting preferred width: " + preferredWidth);
        this.preferredWidth = preferredWidth;
    }

    public int getPreferredHeight() {
        return preferredHeight;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    /**
     * A string containing "http" anywhere is kept as is; otherwise "https:" is prepended, turning
     * protocol-relative input that starts with "//" into an https URL. Null is stored as null.
     */
    public void setBaseUrl(String baseUrl) {
        if (baseUrl != null) {
            if (baseUrl.contains("http")) {
                AdLogger.logDebug(TAG, "base url's protocol is available.");
                this.baseUrl = baseUrl;
            } else {
                AdLogger.logDebug(TAG, "base url without protocol, adding https: ");
                this.baseUrl = "https:" + baseUrl;
            }
        } else {
            this.baseUrl = baseUrl;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setVastUrls(JSONArray vastUrls) {
        if (vastUrls != null) {
            this.vastUrls = new String[vastUrls.length()];
            for (int i = 0; i < vastUrls.length(); i++) {
                this.vastUrls[i] = vastUrls.optString(i, "");
            }
        } else {
            this.vastUrls = new String[0];
        }
    }

    public String[] getVastUrls() {
        return vastUrls;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getLandingPage() {
        return landingPage;
    }

    /**
     * Null is ignored and keeps any deep link set earlier.
     */
    public void setDeepLink(String deepLink) {
        if(deepLink == null){
            return;
        }

        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setTrackingPixel(String trackingPixel) {
        this.trackingPixel = trackingPixel;
    }

    public String getTrackingPixel() {
        return trackingPixel;
    }

    public void setAdTag(String adTag) { this.adTag = adTag; }

    public String getAdTag(){ return adTag; }

    public void setImpressionTrack(String impressionTrack){
        this.impressionTrack = impressionTrack;
    }

    public void setClickTrack(String clickTrack){
        this.clickTrack = clickTrack;
    }

    public String getImpressionTrack(){ return impressionTrack; }

    public String getClickTrack(){ return clickTrack; }

    public void setVerificationScript(String verificationScript){
        this.verificationScript = verificationScript;
    }

    public String getVerificationScript(){
        return verificationScript;
    }
}
