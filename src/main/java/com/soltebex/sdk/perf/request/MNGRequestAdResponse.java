package com.soltebex.sdk.perf.request;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.imageutil.ImageUtils;

import com.soltebex.sdk.perf.bidding.BluestackBiddingResponse;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.video.MNGVideoSettings;
import com.soltebex.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

import util.AdFormat;
import com.soltebex.util.SolteBexType;
import ads.support.util.AdUtils;
import ads.support.util.Corner;
import ads.support.util.OpenMode;

import model.LocalizedStrings;
import config.JsonKeys;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The Class MNGRequestAdResponse contains the data from response
 */
public class MNGRequestAdResponse implements Parcelable {

    /**
     * Parcelable factory used by Android to rebuild responses from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<MNGRequestAdResponse> CREATOR = new Creator<MNGRequestAdResponse>() {
        @Override
        public MNGRequestAdResponse[] newArray(final int size) {
            // Returns an array of nulls; Android fills the slots later.
            return new MNGRequestAdResponse[size];
        }

        @Override
        public MNGRequestAdResponse createFromParcel(final Parcel source) {
            return new MNGRequestAdResponse(source);
        }
    };

    /**
     * Rebuilds the object from a parcel. Every read here must match the type and position of the
     * matching write in writeToParcel, because a Parcel holds no field names. One read out of step
     * shifts every later field and can fail or produce wrong data. The field initialisers run
     * before this body, so each value read here replaces its default.
     */
    public MNGRequestAdResponse(
            final Parcel parcel) {
        contentUrl = parcel.readString();
        backgroundColor = parcel.readInt();
        // -1 is the marker writeToParcel uses for a null format. Any other value is taken as an
        // index into AdFormat.values().
        final int tmpFormat = parcel.readInt();
        format = tmpFormat == -1
                 ? null
                 : AdFormat.values()[tmpFormat];
        final int tmpClickType = parcel.readInt();
        clickType = tmpClickType == -1
                    ? null
                    : OpenMode.values()[tmpClickType];
        clickUrl = parcel.readString();
        refreshInterval = parcel.readInt();
        content = parcel.readString();
        adId = parcel.readInt();
        autoclose = parcel.readInt();
        final int tmpType = parcel.readInt();
        adType = tmpType == -1
                 ? null
                 : SolteBexType.values()[tmpType];
        impressionUrls = parcel.createStringArray();
        final int tmpCloseButton = parcel.readInt();
        // A -1 here gives null, not the TOPRIGHT default of the field. A parcelled null close
        // position stays null after the round trip.
        closePosition = tmpCloseButton == -1
                        ? null
                        : Corner.values()[tmpCloseButton];
        closeAppearanceDelay = parcel.readInt();
        duration = parcel.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false. Any non-zero byte reads back as
        // true.
        mraid = parcel.readByte() != 0;
        // Each nested Parcelable is read with a class loader so the parcel can create its class;
        // this must mirror the matching writeParcelable call.
        requestBuilder = parcel.readParcelable(com.soltebex.sdk.perf.request
                        .MNGRequestBuilder.class.getClassLoader());
        title = parcel.readString();
        description = parcel.readString();
        category = parcel.readString();
        price = parcel.readString();
        ctaText = parcel.readString();
        iconUrl = parcel.readString();
        screenshotUrls = parcel.createStringArray();
        videoUrls = parcel.createStringArray();
        reviewCount = parcel.readInt();
        ratingCount = parcel.readInt();
        averageUserRating = parcel.readDouble();
        host = parcel.readString();
        encoded = parcel.readByte() != 0;
        vastConfiguration = parcel.readParcelable(com.soltebex.sdk.perf
                        .request.MNGRequestBuilder.class
                        .getClassLoader());
        adChoiceImageUrl = parcel.readString();
        adChoiceUrl = parcel.readString();
        ignoreCache = parcel.readByte() != 0;
        scriptImpressions = parcel.createStringArray();
        verificationScripts = parcel.createStringArray();
        final int adChoiceTmp = parcel.readInt();
        adChoicePosition = adChoiceTmp == -1
                           ? null
                           : Corner.values()[adChoiceTmp];
        videoSettings = parcel.readParcelable(MNGVideoSettings
                        .class.getClassLoader());
        maxDuration = parcel.readInt();
        minVisibility = parcel.readInt();
        mediaUrl = parcel.readString();
        vastUrls = parcel.createStringArray();
        clickTrackingUrl = parcel.readString();
        landingUrl = parcel.readString();
        impressionUrl = parcel.readString();
        closeUrl = parcel.readString();
        viewabilityUrl = parcel.readString();
        verificationUrl = parcel.readString();
        errorUrl = parcel.readString();
        viewabilitySettings = parcel.readParcelable(MAdvertiseViewabilitySettings
                        .class.getClassLoader());
        viewabilityPeriodUrl = parcel.readString();
        rank = parcel.readInt();
        template = parcel.readString();
        biddingResponse = parcel.readParcelable(BluestackBiddingResponse
                        .class.getClassLoader());
    }

    private String contentUrl = "";
    private String template = "";
    private int rank = 0;
    private int backgroundColor = 0;
    private AdFormat format;
    private OpenMode clickType;
    private String clickUrl;
    private int refreshInterval;
    private String content = "";
    private int adId;
    private int autoclose;
    private SolteBexType adType;
    private String[] impressionUrls;
    private String[] scriptImpressions;
    private String[] vastUrls;
    private String adChoiceImageUrl;
    private String adChoiceUrl;
    /**
     * AdChoice and close positions default to the top-right corner when the response does not set
     * them.
     */
    private Corner adChoicePosition = Corner.TOPRIGHT;
    private Corner closePosition = Corner.TOPRIGHT;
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
    private MNGRequestBuilder requestBuilder;
    private String host = "";
    private boolean encoded = false;
    private MNGVastConfiguration vastConfiguration;
    private boolean ignoreCache = false;
    private MNGVideoSettings videoSettings;
    private int maxDuration;
    private int minVisibility;
    private String mediaUrl;
    private String clickTrackingUrl;
    private String landingUrl;
    private String impressionUrl;
    private String closeUrl;
    private String viewabilityUrl;
    private String verificationUrl;
    private String[] verificationScripts;
    private String errorUrl;
    private MAdvertiseViewabilitySettings viewabilitySettings;
    private String viewabilityPeriodUrl;
    private BluestackBiddingResponse biddingResponse;

    /**
     * Instantiates a new mng request ad response.
     *
     * @param mngRequestBuilder
     *         the MNG request builder
     */
    public MNGRequestAdResponse(
            final MNGRequestBuilder mngRequestBuilder) {
        // Only the request builder is set here. Strings with an initialiser start as "", close and
        // AdChoice positions start at TOPRIGHT, and every array stays null until its setter runs.
        super();
        requestBuilder = mngRequestBuilder;
    }

    /**
     * Sets the description.
     *
     * @param description
     *         the new description
     */
    public void setDescription(
            final String description) {
        // Null is stored as "", so getDescription never returns null once this has been called.
        this.description = description == null
                           ? "" : description;
    }

    /**
     * Gets the video urls.
     *
     * @return the video urls
     */
    public String[] getVideoUrls() {
        return videoUrls;
    }

    /**
     * Gets the average user rating.
     *
     * @return the average user rating
     */
    public double getAverageUserRating() {
        return averageUserRating;
    }

    /**
     * Gets the viewability settings.
     *
     * @return the viewability settings
     */
    public MAdvertiseViewabilitySettings getViewabilitySettings() {
        return viewabilitySettings;
    }

    /**
     * Sets the refresh interval value.
     *
     * @param refreshInterval
     *         value in seconds, stored in ms
     */
    public void setRefreshInterval(
            final int refreshInterval) {
        // The value arrives in seconds and is stored in milliseconds. For example, 30 becomes
        // 30000. Values above 2147483 seconds overflow int.
        this.refreshInterval = refreshInterval * 1000;
    }

    /**
     * Check if there are any vast urls.
     *
     * @return true if yes
     */
    public boolean hasVastUrls() {
        // Null and empty are treated the same way. Before setVastUrls is called, the field is null
        // and this returns false.
        if (vastUrls == null
                || vastUrls.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Sets the close url.
     *
     * @param closeUrl
     *         value
     */
    public void setCloseUrl(
            final String closeUrl) {
        this.closeUrl = closeUrl;
    }

    /**
     * Checks if is Mraid mode.
     *
     * @return true, if is mraid
     */
    public boolean isMraid() {
        return mraid;
    }

    /**
     * Gets the background color.
     *
     * @return the background color
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Fires the impressions url and empty the list.
     */

    public synchronized void clearImpressionUrls() {
        // Sends one asynchronous request for each impression URL and then empties the array, so a
        // second call sends nothing. Because the method is synchronized, two callers on the same
        // object cannot both fire the same list. It expects the array to be non-null; the JSON
        // setter and the parcel constructor with a written array both give a non-null value.
        for (int i = 0; i < getImpressionUrls().length; i++) {
            AdUtils.requestUrlAsync(getImpressionUrls()[i]);
        }
        impressionUrls = new String[0];
    }

    public void setRatingCount(
            final int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setAverageUserRating(
            final double averageUserRating) {
        this.averageUserRating = averageUserRating;
    }

    public void setIconUrl(
            final String iconUrl) {
        // Null becomes "", so callers of getIconUrl after this setter never see null.
        this.iconUrl = iconUrl == null
                       ? "" : iconUrl;
    }

    /**
     * Sends a tracking (ping) by replacing the viewability period placeholders of the viewability period url.
     *
     * @param viewabilityPeriod
     *         : Period of visibility
     * @param viewabilityTotalPeriod
     *         : Total viewability time
     */
    public synchronized void fireViewability(
            final float viewabilityPeriod,
            final float viewabilityTotalPeriod) {
        if (viewabilityPeriodUrl == null) {
            return;
        }
        // Both placeholders are replaced with the float's String.valueOf form: a period of 1.5f
        // becomes "1.5". Without a period URL no request is sent. Placeholders missing from the
        // URL leave it unchanged.
        AdUtils.requestUrlAsync(viewabilityPeriodUrl
                                        .replace("soltebex:viewabilityperiod", String.valueOf(viewabilityPeriod))
                                        .replace("soltebex:viewabilitytotalperiod", String.valueOf(viewabilityTotalPeriod)));
    }

    /**
     * Get the mediaUrl of the request ad response.
     *
     * @return the media URL
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * The id is substituted into macros only by setters that run after this one.
     */
    public void setAdId(final int adId) {
        this.adId = adId;
    }

    /**
     * Sets the landing url.
     *
     * @param landingUrl
     *         value
     */
    public void setLandingUrl(
            final String landingUrl) {

        // A null landing URL keeps the previous value instead of clearing it, unlike the other URL
        // setters here, which store null as given.
        if (landingUrl == null) {
            return;
        }

        this.landingUrl = landingUrl;
    }

    public void setBiddingResponse(final BluestackBiddingResponse biddingResponse) {
        this.biddingResponse = biddingResponse;
    }

    public BluestackBiddingResponse getBiddingResponse() { return biddingResponse; }

    /**
     * Sets the MNGVastConfiguration .
     *
     * @param vastConfiguration
     *         the new MNGVastConfiguration
     */

    public void setVastConfiguration(
            final MNGVastConfiguration vastConfiguration) {
        this.vastConfiguration = vastConfiguration;
    }

    /**
     * Sets the MNGViewabilityUrl .
     *
     * @param viewabilityUrl
     */
    public void setViewabilityUrl(
            final String viewabilityUrl) {
        this.viewabilityUrl = viewabilityUrl;
    }

    public void setVideoSettings(MNGVideoSettings videoSettings) {
        this.videoSettings = videoSettings;
    }

    /**
     * Gets the CTAText .
     *
     * @return the CTAText
     */
    public String getCtaText() {
        return ctaText;
    }

    /**
     * Sets the viewabilitySettings.
     *
     * @param settings
     *         : MNGSettings
     */
    public void setViewabilitySettings(
            final MAdvertiseViewabilitySettings settings) {
        viewabilitySettings = settings;
    }

    /**
     * Sets the verification url.
     *
     * @param verificationUrl
     *         value
     */
    public void setVerificationUrl(
            final String verificationUrl) {
        this.verificationUrl = verificationUrl;
    }

    /**
     * Sets the ad choice image URL .
     *
     * @param adChoiceImageUrl
     *         the new ad choice image URL
     */
    public void setAdChoiceImageUrl(
            final String adChoiceImageUrl) {
        this.adChoiceImageUrl = adChoiceImageUrl;
    }

    /**
     * Gets the category.
     *
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the content.
     *
     * @param content
     *         the content to set
     * @param mngRequestBuilder
     *         request builder
     */
    public void setContent(
            final String content,
            final MNGRequestBuilder mngRequestBuilder) {
        // When encoded is true the content is stored exactly as given. Otherwise macros are filled
        // in from the current adId, clickUrl and host. setEncoded, setAdId, setClickUrl and
        // setHost therefore have to be called before this method to affect the result, since later
        // changes are not applied again.
        this.content = encoded
                       ? content
                       : AdUtils.replaceMacros(content,
                                               adId,
                                               clickUrl,
                                               mngRequestBuilder,
                                               host);
    }

    /**
     * Sets the impression url.
     *
     * @param impressionUrl
     *         value
     */
    public void setImpressionUrl(
            final String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    /**
     * Sets the click type.
     *
     * @param openMode
     *         the new click type
     */
    public void setClickType(
            final OpenMode openMode) {
        clickType = openMode;
    }

    /**
     * Sets the error url.
     *
     * @param errorUrl
     *         value
     */
    public void setErrorUrl(
            final String errorUrl) {
        this.errorUrl = errorUrl;
    }

    /**
     * Sets the ad choice position.
     *
     * @param adChoicePosition
     */
    public void setAdChoicePosition(
            final Corner adChoicePosition) {
        this.adChoicePosition = adChoicePosition;
    }

    /**
     * Gets the verification scripts.
     *
     * @return the verification scripts
     */
    public String[] getVerificationScripts() {
        return verificationScripts;
    }

    /**
     * Sets the Ad format.
     *
     * @param adFormat
     *         the new Ad format
     */
    public void setFormat(
            final AdFormat adFormat) {
        format = adFormat;
    }

    /**
     * Gets the click type.
     *
     * @return the click type
     */
    public OpenMode getClickType() {
        return clickType;
    }

    /**
     * Sets the type.
     *
     * @param type
     *         the new type
     */
    public void setAdType(
            final SolteBexType type) {
        adType = type;
    }

    /**
     * Sets the price.
     *
     * @param price
     *         the new price
     */
    public void setPrice(
            final String price) {
        // Null is stored as "".
        this.price = price == null
                     ? "" : price;
    }

    /**
     * Sets the verification scripts.
     *
     * @param verificationScripts
     *         the new verification scripts
     */
    public void setVerificationScripts(
            final JSONArray verificationScripts) {
        // A null JSON array gives an empty array, never null. Missing entries become "".
        if (verificationScripts == null) {
            this.verificationScripts = new String[0];
        } else {
            this.verificationScripts = new String[verificationScripts.length()];
            for (int i = 0; i < verificationScripts.length(); i++) {
                this.verificationScripts[i] = verificationScripts.optString(i, "");
            }
        }
    }

    /**
     * Gets the close button appearance delay in ms.
     *
     * @return the closeAppearanceDelay
     */
    public int getCloseAppearanceDelay() {
        return closeAppearanceDelay;
    }

    /**
     * Sets the impression urls.
     *
     * @param impressionUrl
     *         the impression url
     * @param mngRequestBuilder
     *         request builder
     */
    public void setImpressionUrls(
            final JSONArray impressionUrl,
            final MNGRequestBuilder mngRequestBuilder) {
        // A null JSON array gives an empty impression array, so clearImpressionUrls can loop over
        // it.
        if (impressionUrl == null) {
            impressionUrls = new String[0];
        } else {
            impressionUrls = new String[impressionUrl.length()];
            for (int i = 0; i < impressionUrl.length(); i++) {
                // Each impression URL has its macros filled in once, from the adId, clickUrl and
                // host held at this moment. A missing or non-string entry becomes "" rather than
                // being dropped, so the array length always equals the JSON array length.
                impressionUrls[i] = AdUtils.replaceMacros(impressionUrl.optString(i, ""),
                                                          adId,
                                                          clickUrl,
                                                          mngRequestBuilder,
                                                          host);
            }
        }
    }

    /**
     * Sets the host.
     *
     * @param solteBexHost
     *         the mng ads host
     */
    public void setHost(
            final String solteBexHost) {
        // The host is read by every replaceMacros call in this class. It has to be set before the
        // content, click, content URL and impression URLs are set.
        host = solteBexHost;
    }

    /**
     * Sets the mraid mode.
     *
     * @param isMraid
     *         is MRAID mode
     */
    public void setMraid(
            final boolean isMraid) {
        mraid = isMraid;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    /**
     * Checks if is encoded.
     *
     * @return encoded
     */
    public boolean isEncoded() {
        return encoded;
    }

    /**
     * Sets the template.
     *
     * @param template
     *         the new template
     */
    public void setTemplate(
            final String template) {
        this.template = template;
    }

    /**
     * Fires the Verification andEmpty the list.
     */
    public synchronized void clearVerificationScripts() {
        // Does nothing when the array is null or empty. If a request throws, the remaining scripts
        // are skipped, the exception is dropped, and the array is left as it was. The array is
        // emptied only after every request has been issued.
        if (getVerificationScripts() != null && getVerificationScripts().length != 0) {

            try {
                for (int i = 0; i < getVerificationScripts().length; i++) {
                    AdUtils.requestUrlAsync(getVerificationScripts()[i]);
                }
                verificationScripts = new String[0];

            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Gets the close button position for interstitial.
     *
     * @return the closePosition
     */
    public Corner getClosePosition() {
        return closePosition;
    }

    /**
     * Sets the autoclose.
     *
     * @param autoclose
     *         the autoclose to set
     */
    public void setAutoclose(
            final int autoclose) {
        this.autoclose = autoclose;
    }

    /**
     * Sets the title.
     *
     * @param title
     *         the new title
     */
    public void setTitle(
            final String title) {
        // Null is stored as "".
        this.title = title == null
                     ? "" : title;
    }

    /**
     * Sets the ad choice url .
     *
     * @param adChoiceUrl
     *         the new ad choice url
     */
    public void setAdChoiceUrl(
            final String adChoiceUrl) {
        this.adChoiceUrl = adChoiceUrl;
    }

    /**
     * Gets the content.
     *
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the content url.
     *
     * @param url
     * @param mngRequestBuilder
     * @see #contentUrl
     */
    public void setContentUrl(
            final String url,
            final MNGRequestBuilder mngRequestBuilder) {
        // Macros are filled in using the adId, clickUrl and host already set. Setting those
        // afterwards does not update the stored content URL.
        contentUrl = AdUtils.replaceMacros(url,
                                           adId,
                                           clickUrl,
                                           mngRequestBuilder,
                                           host);
    }

    /**
     * Sets the MNGViewabilityPeriodUrl.
     *
     * @param viewabilityPeriodUrl
     *         The viewability period URL
     */
    public void setViewabilityPeriodUrl(
            final String viewabilityPeriodUrl) {
        this.viewabilityPeriodUrl = viewabilityPeriodUrl;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Gets the MNGViewabilityUrl .
     *
     * @return viewabilityUrl
     */
    public String getViewabilityUrl() {
        return viewabilityUrl;
    }

    /**
     * Sets the close button position for interstitial.
     *
     * @param position
     *         the new close position
     */
    public void setClosePosition(
            final Corner position) {
        closePosition = position;
    }

    /**
     * Gets the content url.
     *
     * @return the contentUrl
     * @see #contentUrl
     */
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Gets the verification url.
     *
     * @return the verification url
     */
    public String getVerificationUrl() {
        return verificationUrl;
    }

    /**
     * Sets the screenshot urls.
     *
     * @param screenshotUrls
     *         the new screenshot urls
     */
    public void setScreenshotUrls(
            final JSONArray screenshotUrls) {
        // Null input gives an empty array. Otherwise each entry is copied in order, with "" for
        // missing values.
        if (screenshotUrls != null) {
            this.screenshotUrls = new String[screenshotUrls.length()];
            for (int i = 0; i < screenshotUrls.length(); i++) {
                this.screenshotUrls[i] = screenshotUrls.optString(i, "");
            }
        } else {
            this.screenshotUrls = new String[0];
        }
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the error url.
     *
     * @return error url
     */
    public String getErrorUrl() {
        return errorUrl;
    }

    /**
     * Sets the encoded.
     *
     * @param encoded
     *         the new encoded
     */
    public void setEncoded(
            final boolean encoded) {
        // Decides whether setContent fills in macros, so it must be set before setContent.
        this.encoded = encoded;
    }

    /**
     * Gets the duration.
     *
     * @return the duration in ms
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Gets the impression URL.
     *
     * @return impression url
     */
    public String getImpressionUrl() {
        return impressionUrl;
    }

    /**
     * Checks for video urls.
     *
     * @return true, if successful
     */
    public boolean hasVideoUrls() {
        // False both before setVideoUrls has run (null) and after it was given an empty or null
        // JSON array.
        if (videoUrls == null
                || videoUrls.length == 0) {
            return false;
        }
        return true;
    }

    public AdFormat getFormat() {
        return format;
    }

    /**
     * Gets the ad choice image URL.
     *
     * @return AdChoiceImage URL
     */
    public String getAdChoiceImageUrl() {
        return adChoiceImageUrl;
    }

    /**
     * Gets the close url.
     *
     * @return close url
     */
    public String getCloseUrl() {
        return closeUrl;
    }

    /**
     * Gets the landing url.
     *
     * @return landing url
     */
    public String getLandingUrl() {
        return landingUrl;
    }

    public void setReviewCount(
            final int reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Gets the icon URL.
     *
     * @return the icon URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Gets the max video duration.
     *
     * @return the maxDuration
     * @see #maxDuration
     */
    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * Sets the background color.
     *
     * @param backgroundColor
     *         the background color
     */
    public void setBackgroundColor(
            final String backgroundColor) {
        // A null or blank colour leaves the current background colour unchanged.
        if (backgroundColor == null
                || backgroundColor.trim().isEmpty()) {
            return;
        }
        // A missing leading '#' is added, because Color.parseColor needs it for hex input. For
        // example, "FF0000" becomes "#FF0000", which parses to opaque red.
        final String colorEdited = (backgroundColor.startsWith("#"))
                                   ? backgroundColor
                                   : "#" + backgroundColor;

        try {
            this.backgroundColor = Color.parseColor(colorEdited);
        } catch (IllegalArgumentException e) {
            // A colour string that does not parse resets the colour to 0, which is fully
            // transparent.
            this.backgroundColor = 0;
        }
    }

    /**
     * Gets the min visibility.
     *
     * @return the min visibility
     * @see #minVisibility
     */
    public int getMinVisibility() {
        return minVisibility;
    }

    /**
     * Sets the click url.
     *
     * @param clickUrl
     *         the new click url
     * @param mngRequestBuilder
     *         request builder
     */
    public void setClickUrl(
            final String clickUrl,
            final MNGRequestBuilder mngRequestBuilder) {
        // Macro values come from the current adId and host, so both should be set first. The
        // result becomes the clickUrl that the other replaceMacros calls in this class receive.
        this.clickUrl = AdUtils.replaceMacros(clickUrl,
                                              adId,
                                              this.clickUrl,
                                              mngRequestBuilder,
                                              host);
    }

    /**
     * Gets the price.
     *
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the script impressions.
     *
     * @param scriptImpressions
     *         the new script impressions
     */
    public void setScriptImpressions(
            final JSONArray scriptImpressions) {
        // Null input gives an empty array, never null. Missing entries become "".
        if (scriptImpressions == null) {
            this.scriptImpressions = new String[0];
        } else {
            this.scriptImpressions = new String[scriptImpressions.length()];
            for (int i = 0; i < scriptImpressions.length(); i++) {
                this.scriptImpressions[i] = scriptImpressions.optString(i, "");
            }
        }
    }

    /**
     * Gets the host.
     *
     * @return the host
     * @see #host
     * @see #setHost(String)
     */
    public String getHost() {
        return host;
    }

    /**
     * Gets the ad choice position.
     *
     * @return adChoicePosition
     */
    public Corner getAdChoicePosition() {
        return adChoicePosition;
    }

    /**
     * Gets the refresh interval in ms.
     *
     * @return the refreshInterval
     * @see #refreshInterval
     * @see #setRefreshInterval(int)
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Sets the close button appearance delay, ignored unless positive.
     *
     * @param closeAppearanceDelay
     *         the closeAppearanceDelay to set, in seconds
     */
    public void setCloseAppearanceDelay(
            final int closeAppearanceDelay) {
        // Zero or negative values are ignored, so the previous delay (0 by default) is kept. A
        // positive value is turned from seconds into milliseconds, for example 5 becomes 5000.
        if (closeAppearanceDelay > 0) {
            this.closeAppearanceDelay = closeAppearanceDelay * 1000;
        }
    }

    /**
     * Gets the request builder.
     *
     * @return the requestBuilder
     * @see #requestBuilder
     */
    public MNGRequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    /**
     * Sets the mediaURL.
     *
     * @param url
     */
    public void setMediaUrl(
            final String url) {
        if (url != null) {
            if (url.contains("http")) {
                mediaUrl = url;
            } else {
                // no scheme given: prefix https
                mediaUrl = "https:" + url;
            }
        } else {
            mediaUrl = url;
        }
    }

    /**
     * Gets the screenshot URLs.
     *
     * @return the screenshot URLs
     */
    public String[] getScreenshotUrls() {
        return screenshotUrls;
    }

    /**
     * Sets the vast urls.
     *
     * @param vastUrls
     *         value
     */
    public void setVastUrls(
            final JSONArray vastUrls) {
        // Null input gives an empty array, which hasVastUrls reports as having no VAST URLs.
        if (vastUrls != null) {
            this.vastUrls = new String[vastUrls.length()];
            for (int i = 0; i < vastUrls.length(); i++) {
                this.vastUrls[i] = vastUrls.optString(i, "");
            }
        } else {
            this.vastUrls = new String[0];
        }
    }

    /**
     * Gets the ad choice URL .
     *
     * @return the ad choice URL
     */
    public String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    /**
     * Gets the script impressions.
     *
     * @return the script impressions
     */
    public String[] getScriptImpressions() {
        return scriptImpressions;
    }

    /**
     * Sets the duration, ignored unless positive.
     *
     * @param duration
     *         the duration to set, in seconds
     */
    public void setDuration(
            final int duration) {
        // Same rule as the close delay: only positive seconds are stored, multiplied by 1000. For
        // example, 15 becomes 15000. Zero or negative leaves the earlier duration in place.
        if (duration > 0) {
            this.duration = duration * 1000;
        }
    }

    /**
     * Gets the template.
     *
     * @return the template
     */
    public String getTemplate() {
        return template;
    }

    /**
     * Sets the CTA text.
     *
     * @param ctaText
     *         the new CTA text
     */
    public void setCtaText(
            final String ctaText) {
        final String value;

        // Only null triggers the fallback; an empty string is kept as given. The device language
        // code, such as "fr", picks the localized text, and JsonKeys.DEFAULT_CTA_TEXT is used when
        // there is no table or no entry for that language.
        if (ctaText == null) {
            // no text given: use the translation for the device language
            value = Locale.getDefault().getLanguage();
            if (ImageUtils.translations == null
                    || ImageUtils.translations.get(value) == null) {
                this.ctaText = JsonKeys.DEFAULT_CTA_TEXT;
            } else {
                // The translation map is read with a cast to LocalizedStrings, so every value
                // stored for a language key has to be of that type.
                this.ctaText = ((LocalizedStrings) ImageUtils.translations.get(value)).getCtaText();
            }
        } else {
            this.ctaText = ctaText;
        }
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the video urls.
     *
     * @param videoUrls
     *         the new video urls
     */
    public void setVideoUrls(
            final JSONArray videoUrls) {
        // Null input gives an empty array, which hasVideoUrls treats the same as no videos.
        if (videoUrls != null) {
            this.videoUrls = new String[videoUrls.length()];
            for (int i = 0; i < videoUrls.length(); i++) {
                this.videoUrls[i] = videoUrls.optString(i, "");
            }
        } else {
            this.videoUrls = new String[0];
        }
    }

    /**
     * Gets the click URL.
     *
     * @return the click URL
     * @see #clickUrl
     * @see #setClickUrl(String, MNGRequestBuilder)
     */
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Gets the ad id.
     *
     * @return the adId
     * @see #adId
     * @see #setAdId(int)
     */
    public int getAdId() {
        return adId;
    }

    /**
     * Gets the impression urls.
     *
     * @return the impression urls
     */
    public String[] getImpressionUrls() {
        return impressionUrls;
    }

    public void setRank(
            int rank
    ) {
        this.rank = rank;
    }

    /**
     * Gets the rating count.
     *
     * @return the ratingCount
     * @see #ratingCount
     */
    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Gets the autoclose.
     *
     * @return the autoclose
     * @see #autoclose
     */
    public int getAutoclose() {
        return autoclose;
    }

    /**
     * Sets the category.
     *
     * @param category
     *         the new category
     */
    public void setCategory(
            final String category) {
        // Null is stored as "".
        this.category = category == null
                        ? "" : category;
    }

    /**
     * Gets the MNGVastConfiguration.
     *
     * @return the vastConfiguration
     */
    public MNGVastConfiguration getVastConfiguration() {
        return vastConfiguration;
    }

    /**
     * Gets the vast urls.
     *
     * @return the vastUrls
     * @see #vastUrls
     * @see #hasVastUrls()
     */
    public String[] getVastUrls() {
        return vastUrls;
    }

    /**
     * Sets the max duration for video inventory.
     *
     * @param duration
     *         the max duration
     */
    public void setMaxDuration(
            final int duration) {
        maxDuration = duration;
    }

    /**
     * Gets the MNGVideoSettings.
     *
     * @return the videoSettings
     */
    public MNGVideoSettings getVideoSettings() {
        return videoSettings;
    }

    /**
     * Sets the click tracking url.
     *
     * @param clickTrackingUrl
     *         the new click tracking url
     */
    public void setClickTrackingUrl(
            final String clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    /**
     * Gets the review count.
     *
     * @return review count
     */
    public int getReviewCount() {
        return reviewCount;
    }

    /**
     * Sets the min visibility.
     *
     * @param minVisibility
     *         the min visibility
     */
    public void setMinVisibility(
            final int minVisibility) {
        this.minVisibility = minVisibility;
    }

    /**
     * Describe contents.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "MNGRequestAdResponse [contentUrl=" + contentUrl
                + ", background=" + backgroundColor
                + ", template=" + template
                + ", format=" + format
                + ", clicktype=" + clickType
                + ", urlClick=" + clickUrl
                + ", refresh=" + refreshInterval
                + ", content=" + content
                + ", adId=" + adId
                + ", autoclose=" + autoclose
                + ", type=" + adType
                + ", urlImpressions=" + Arrays.toString(impressionUrls)
                + ", scriptImpressions=" + Arrays.toString(scriptImpressions)
                + ", closePosition=" + closePosition
                + ", closeAppearanceDelay=" + closeAppearanceDelay
                + ", duration=" + duration
                + ", mraid=" + mraid
                + ", title=" + title
                + ", category= " + category
                + ", price= " + price
                + ", cTAText= " + ctaText
                + ", iconURL=" + iconUrl
                + ", screenshotURLs= " + Arrays.toString(screenshotUrls)
                + ", ratingCount=" + ratingCount
                + ", averageUserRating=" + averageUserRating
                + ", videoURLs= " + Arrays.toString(videoUrls)
                + "]"
                + ", vast urls= " + Arrays.toString(vastUrls)
                + ", adChoiceImageUrl= " + adChoiceImageUrl
                + ", adChoiceUrl= " + adChoiceUrl
                + ", adChoicePosition= " + adChoicePosition;
    }

    /**
     * Write in parcel.
     *
     * @param dest
     *         the dest
     * @param flags
     *         the flags
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order here is the read order of the Parcel constructor. A new field has to be
        // written and read at the same position in both places, or every field after it is decoded
        // as the wrong value.
        dest.writeString(contentUrl);
        dest.writeInt(backgroundColor);
        // Enums are stored as their ordinal, with -1 for null. The constructor turns the number
        // back into a constant through values()[n], so the number is only meaningful against the
        // same ordering of the enum.
        dest.writeInt(format == null
                      ? -1
                      : format.ordinal());
        dest.writeInt(clickType == null
                      ? -1
                      : clickType.ordinal());
        dest.writeString(clickUrl);
        dest.writeInt(refreshInterval);
        dest.writeString(content);
        dest.writeInt(adId);
        dest.writeInt(autoclose);
        dest.writeInt(adType == null
                      ? -1
                      : adType.ordinal());
        dest.writeStringArray(impressionUrls);
        dest.writeInt(closePosition == null
                      ? -1
                      : closePosition.ordinal());
        dest.writeInt(closeAppearanceDelay);
        dest.writeInt(duration);
        dest.writeByte((byte) (mraid
                               ? 1
                               : 0));
        dest.writeParcelable(requestBuilder, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(price);
        dest.writeString(ctaText);
        dest.writeString(iconUrl);
        dest.writeStringArray(screenshotUrls);
        dest.writeStringArray(videoUrls);
        dest.writeInt(reviewCount);
        dest.writeInt(ratingCount);
        dest.writeDouble(averageUserRating);
        dest.writeString(host);
        dest.writeByte((byte) (encoded
                               ? 1
                               : 0));
        dest.writeParcelable(vastConfiguration, flags);
        dest.writeString(adChoiceImageUrl);
        dest.writeString(adChoiceUrl);
        dest.writeByte((byte) (ignoreCache
                               ? 1
                               : 0));
        dest.writeStringArray(scriptImpressions);
        dest.writeStringArray(verificationScripts);
        dest.writeInt(adChoicePosition == null
                      ? -1
                      : adChoicePosition.ordinal());
        // Video Settings
        dest.writeParcelable(videoSettings, flags);
        dest.writeInt(maxDuration);
        dest.writeInt(minVisibility);
        dest.writeString(mediaUrl);
        dest.writeStringArray(vastUrls);
        dest.writeString(clickTrackingUrl);
        dest.writeString(landingUrl);
        dest.writeString(impressionUrl);
        dest.writeString(closeUrl);
        dest.writeString(viewabilityUrl);
        dest.writeString(verificationUrl);
        dest.writeString(errorUrl);
        dest.writeParcelable(viewabilitySettings, flags);
        dest.writeString(viewabilityPeriodUrl);
        dest.writeInt(rank);
        dest.writeString(template);
        dest.writeParcelable(biddingResponse, flags);
    }

}
