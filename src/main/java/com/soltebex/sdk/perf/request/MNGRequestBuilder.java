/*
 * Collects the targeting parameters for one ad placement and turns them into the query string of
 * an ad request URL. Callers set optional values through the setters and enable methods, may call
 * computeScreenSize, and then call buildUrl. buildUrl first refreshes device data through
 * collectDeviceInfo and fetchOaid, then appends every parameter to a fixed base address. The
 * object can be passed between components as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order. The Context is not written to the Parcel.
 */
package com.soltebex.sdk.perf.request;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import ads.core.PreferencesStore;
import com.soltebex.sdk.perf.util.MNGGender;
import ads.support.util.AdUtils;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;

public class MNGRequestBuilder implements Parcelable {

    private String placementId;

    private String age;

    private String zip;

    /**
     * Defaults of 0 mean "long" and "lat" are always sent, as "0.0" when no location was set.
     */
    private double longitude = 0;

    private double latitude = 0;

    private String requestType;

    private MNGGender gender;

    private String userId;

    private String extraParams;

    private String carrier;

    private String packageName;

    private String locale;

    private String connectionType;

    /**
     * Used by collectDeviceInfo, buildUrl and computeScreenSize. It is never parcelled, so an
     * instance rebuilt from a Parcel has a null context.
     */
    private Context context;

    private String vast;

    private String infeed;

    private String parallax;

    /**
     * Boxed Boolean that buildUrl and writeToParcel auto-unbox.
     */
    private Boolean video = false;

    /**
     * -1 means unknown. computeScreenSize fills both values in dp, and they are sent as sc_w/sc_h
     * only when both are positive.
     */
    private int screenWidth = -1;

    private int screenHeight = -1;

    private String target;

    private String advertisingId;

    /**
     * Written from the background thread started in fetchOaid.
     */
    private String oaid;

    /**
     * Requested ad size, with -1 meaning unset. "w" and "h" are sent only when both are positive,
     * so setSize(320, 0) sends neither.
     */
    private int width = -1;
    private int height = -1;

    public static final Creator<MNGRequestBuilder> CREATOR = new Creator<MNGRequestBuilder>() {

        @Override
        public MNGRequestBuilder[] newArray(int size) {
            return new MNGRequestBuilder[size];
        }

        @Override
        public MNGRequestBuilder createFromParcel(Parcel p) {
            return new MNGRequestBuilder(p);
        }
    };

    /**
     * extraParams uses the "key=value;key=value" form that buildUrl parses, and the request type
     * starts as "android_app_json".
     */
    public MNGRequestBuilder(Context context, String placementId, String extraParams) {
        this.context = context;
        this.placementId = placementId;
        this.extraParams = extraParams;

        requestType = "android_app_json";
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocale() {
        return locale;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlacementId() {
        // A null placement becomes "", so the "s" parameter is always appended.
        return placementId == null ? "" : placementId;
    }

    public String getRequestType() {
        return requestType;
    }

    private void collectDeviceInfo() {
        // Runs on every buildUrl call, so userId, carrier, connectionType, packageName and locale
        // restored from a Parcel are replaced by fresh values. carrier keeps its previous value
        // when no TelephonyManager is returned.
        advertisingId = MNGUtils.getAdvertisingId(this.context);

        fetchOaid(context);

        TelephonyManager manager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            this.carrier = manager.getNetworkOperatorName();
        }

        this.userId = AdUtils.buildUserAgent();

        this.connectionType = AdUtils.getConnectionType(this.context);

        this.packageName = this.context.getPackageName();

        this.locale = Locale.getDefault().toString();
    }

    // Reads the OAID on a background thread when the optional HMS helper class is present
    private void fetchOaid(final Context context) {
        // The helper class is loaded by name and called through reflection, so nothing fails when
        // it is absent. Any exception, or isHmsAvailable returning false, leaves oaid unchanged.
        if (MNGUtils.isClass("com.lanrovo.mediation.utils.MNGH")) {
            try {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            final Object value = Class.forName("com.lanrovo.mediation.utils.MNGH").getConstructor().newInstance();
                            boolean isHmsAvailable = (Boolean) value.getClass().getMethod("isHmsAvailable").invoke(value);
                            if (!isHmsAvailable) return;
                            final Method getIdMut = value.getClass().getMethod("getId", Context.class);
                            oaid = (String) getIdMut.invoke(value, context);
                        } catch (Exception e) {
                        }
                    }
                };

                // The thread is not joined. buildUrl reads oaid as it stands at that moment, and a
                // value stored later shows up in getAdId or the next buildUrl.
                thread.start();
            } catch (Exception e) {
            }
        }
    }

    public String buildUrl() {

        // Must come first, because later steps read advertisingId, carrier, connectionType,
        // packageName and locale from the fields it sets.
        collectDeviceInfo();

        Uri.Builder uriBuilder = Uri.parse("https://mobile.bidhost.example/").buildUpon();

        uriBuilder.appendQueryParameter("rt", this.getRequestType());
        if (userId != null) {
            uriBuilder.appendQueryParameter("u", userId);
        }

        uriBuilder.appendQueryParameter("s", this.getPlacementId());
        uriBuilder.appendQueryParameter("v", "4.1.4");
        uriBuilder.appendQueryParameter("c_mraid", String.valueOf(1));

        // When AdUtils.isEnabled() returns true, donottrack becomes "1" and neither advertising id
        // nor oaid is appended. The "donottrack" parameter itself is always sent.
        String donotTrack = "0";
        if (AdUtils.isEnabled()) {
            donotTrack = "1";
        }

        if (advertisingId != null && !advertisingId.isEmpty() && donotTrack.equals("0")) {
            uriBuilder.appendQueryParameter("o[andadvid]", advertisingId);
        }

        if (oaid != null && !oaid.isEmpty() && donotTrack.equals("0")) {
            uriBuilder.appendQueryParameter("o[oaid]", oaid);
        }

        uriBuilder.appendQueryParameter("donottrack", donotTrack);

        uriBuilder.appendQueryParameter("connection_type", connectionType);

        uriBuilder.appendQueryParameter("long", Double.toString(longitude));
        uriBuilder.appendQueryParameter("lat", Double.toString(latitude));

        if (age != null) {
            uriBuilder.appendQueryParameter("age", age);
        }
        if (zip != null) {
            uriBuilder.appendQueryParameter("zip", zip);
        }

        if (gender != null) {
            uriBuilder.appendQueryParameter("gender", gender.getGender());
        }

        // setSize values of zero or below leave both "w" and "h" out.
        if (width > 0  && height > 0) {
            uriBuilder.appendQueryParameter("w", "" + width);
            uriBuilder.appendQueryParameter("h", "" + height);
        }

        if (vast != null) {
            uriBuilder.appendQueryParameter("c_vast", vast);
        }

        if (infeed != null) {
            uriBuilder.appendQueryParameter("c_infeed", infeed);
        }

        if (parallax != null) {
            uriBuilder.appendQueryParameter("c_parallax", parallax);
        }

        if (screenWidth > 0  && screenHeight > 0) {
            uriBuilder.appendQueryParameter("sc_w", "" + screenWidth);
            uriBuilder.appendQueryParameter("sc_h", "" + screenHeight);
        }

        TelephonyManager manager = (TelephonyManager) this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // String.valueOf turns a null operator code into the text "null".
            uriBuilder.appendQueryParameter("mccmnc", String.valueOf(manager.getNetworkOperator()));
        }
        // The raw display density is sent, for example "2.625" on a device scaled at 2.625.
        uriBuilder.appendQueryParameter("pxratio", String.valueOf(this.getContext().getResources().getDisplayMetrics().density));

        if (this.carrier != null && !this.carrier.isEmpty()) {
            uriBuilder.appendQueryParameter("carrier", this.carrier);
        }

        uriBuilder.appendQueryParameter("appName", AdUtils.getAppName(context));

        uriBuilder.appendQueryParameter("bundleId", packageName);

        if (locale != null && !locale.isEmpty()) {
            uriBuilder.appendQueryParameter("locale", locale);
        }
        uriBuilder.appendQueryParameter("osVersion", android.os.Build.VERSION.RELEASE);

        if (target != null && !target.isEmpty()) {
            uriBuilder.appendQueryParameter("tgt", target);
        }

        // c_video is always present, as "1" after enableVideo and "0" otherwise.
        if (video) {
            uriBuilder.appendQueryParameter("c_video", "1");
        } else {
            uriBuilder.appendQueryParameter("c_video", "0");
        }

        uriBuilder.appendQueryParameter("gdpr", MNGUtilsCmp.getIABConsentSubjectToGDPR(context));

        // The TCF consent string is sent as consent[1] with its format label, but only when
        // MNGUtilsCmp returns a non-null value.
        String consentValue = MNGUtilsCmp.getConsentStringTCF(context);
        if (consentValue != null) {
            uriBuilder.appendQueryParameter("consent[1][format]", "IABTCF_TCString");
            uriBuilder.appendQueryParameter("consent[1][value]", consentValue);
        }


        try {
            // The stored error is looked up under a key ending in the app id from
            // PreferencesStore. Exceptions are swallowed so that a preference failure never stops
            // the URL from being built.
            String cmpError = context.getSharedPreferences("com.lanrovo.cmp.pref", Context.MODE_PRIVATE).getString("Madvertise_Consent_Failed_" + new PreferencesStore(context).getAppId() , null);
            if (cmpError != null) {
                uriBuilder.appendQueryParameter("consent[1][error]", cmpError);
            }
        } catch (Exception e) {
        }

        // c_omsdk is added only when the Omid class is on the classpath, and never as "0".
        if (AdUtils.isClassAvailable("com.iab.omid.library.madvertise.Omid")) {
            uriBuilder.appendQueryParameter("c_omsdk", "1");
        }

        // Extra parameters are given as "key=value" pairs separated by ';'
        String[] extras = this.extraParams.split(";");
        // With "a=1;b=;c=x=y;=v" only a=1 is appended. "b=" splits to one part, "c=x=y" splits to
        // three, and "=v" has an empty key. Uri.Builder appends rather than replaces, so an extra
        // key that matches an earlier parameter adds a second entry.
        for (int i = 0; i < extras.length; i++) {
            String[] keyValue = extras[i].split("=");
            if (keyValue.length == 2) {
                String key = keyValue[0];
                String value = keyValue[1];
                if (key != null && value != null && !key.equals("") && !value.equals("")) {
                    uriBuilder.appendQueryParameter(key, value);
                }
            }
        }

        try {
            uriBuilder.appendQueryParameter("model", URLEncoder.encode(android.os.Build.MODEL, "UTF-8"));
            uriBuilder.appendQueryParameter("brand", URLEncoder.encode(android.os.Build.BRAND, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        // Uri.Builder percent-encodes the appended keys and values when the string is built.
        return uriBuilder.build().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        p.writeString(placementId);
        p.writeString(age);
        p.writeString(zip);
        p.writeDouble(longitude);
        p.writeDouble(latitude);
        // Gender is stored as its enum ordinal, with -1 standing for null.
        p.writeInt(gender == null ? -1 : gender.ordinal());

        p.writeString(userId);
        p.writeString(extraParams);
        p.writeString(carrier);
        p.writeString(packageName);
        p.writeString(locale);
        p.writeString(connectionType);

        p.writeInt(width);
        p.writeInt(height);

        p.writeString(advertisingId);

        p.writeString(vast);
        p.writeString(infeed);
        p.writeString(parallax);

        p.writeString(requestType);
        p.writeString(target);
        // The Boolean is stored as the int 1 or 0.
        p.writeInt(video ? 1 : 0);
        p.writeString(oaid);
        p.writeInt(screenWidth);
        p.writeInt(screenHeight);
    }

    protected MNGRequestBuilder(Parcel p) {
        placementId = p.readString();
        age = p.readString();
        zip = p.readString();
        longitude = p.readDouble();
        latitude = p.readDouble();
        int pgender = p.readInt();
        // Maps the ordinal back through MNGGender.values(), so both sides need the same enum
        // order.
        gender = pgender == -1 ? null : MNGGender.values()[pgender];

        userId = p.readString();
        extraParams = p.readString();
        carrier = p.readString();
        packageName = p.readString();
        locale = p.readString();
        connectionType = p.readString();

        width = p.readInt();
        height = p.readInt();

        advertisingId = p.readString();

        vast = p.readString();
        infeed = p.readString();
        parallax = p.readString();

        requestType = p.readString();
        target = p.readString();
        // Any value other than 1 restores as false.
        video = p.readInt() == 1;
        oaid = p.readString();
        screenWidth = p.readInt();
        screenHeight = p.readInt();
    }

    public String getZip() {
        return zip;
    }

    /**
     * Converts the display size from pixels to dp, with the cast truncating. For example,
     * 1080x2340 px at density 2.625 gives 411x891. It must run before buildUrl for sc_w/sc_h to be
     * sent.
     */
    public void computeScreenSize() {
        Resources resources = this.context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        screenHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);
        screenWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    public void enableInfeed() {
        infeed = "1";
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * No validation is done here; non-positive values only mean buildUrl omits "w" and "h".
     */
    public void setSize(int width, int height) {
        this.width = width ;
        this.height = height ;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(MNGGender gender) {
        this.gender = gender;
    }

    public void enableParallax() {
        parallax = "1";
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTarget(String aTarget) {
        target = aTarget;
    }

    public void enableVast() {
        vast = "2";
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void enableVideo() {
        video = true;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getAdId() {
        // Prefers advertisingId and falls back to oaid only when advertisingId is null; an empty
        // advertisingId is returned as is.
        return advertisingId == null && oaid != null ? oaid : advertisingId;
    }

    public String getAge() {
        return age;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public Context getContext() {
        return context;
    }

    public MNGGender getGender() {
        return gender;
    }

}
