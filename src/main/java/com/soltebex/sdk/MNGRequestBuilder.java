/*
 * Collects targeting, device and consent values and turns them into the query string of an ad
 * server request URL, and can be passed between components as a Parcelable. Callers set optional
 * fields through setters and enable methods. buildUrl then refreshes device values from the
 * context and appends each parameter that is set. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.soltebex.sdk;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Gender;
import com.soltebex.util.ClassAvailability;
import com.soltebex.util.ConfigFileReader;

import java.util.Locale;

/**
 * RequestBuilder builds an ad request. RequestBuilder
 * has a method for each supported param.
 * 
 */

public class MNGRequestBuilder implements Parcelable {

    /**
     * The context
     */
	private Context context;

    /**
     * The longitude
     */
    private double longitude = 0;

    /**
     * The latitude
     */
	private double latitude = 0;

    /**
     * The slot
     */
	private String slot;

    /**
     * The age
     */
	private String age;

    /**
     * The zip code
     */
	private String zip;

    /**
     * The user gender {@link Gender}
     */
	private Gender gender;

    /**
     * The user id
     */
	private String userId;

    /**
     * The extra parameters
     */
	private String extraParams;

    /**
     * Bundle id
     */
	private String bundleId;

    /**
     * The user locale
     */
	private String locale;

    /**
     * The user connection type
     */
	private String connectionType;

    /**
     * The ad width
     */
	private int width = -1;
	
	/**
     * The ad height
     */
	private int height = -1;
	
	/**
     * The vast parameter
     */
	private String vastParam;
	
	/**
     * the type of ad request
     */
	private String requestType;
	
	/**
     * the inFeed state
     */
	private String inFeed;


    /**
     * the target
     */
    private String target;

    /**
     * whether to request for video creatives
     */
    private Boolean videoEnabled = false;

    /**
     * the user carrier
     */
	private String carrier;

    /**
     * the advertising id
     */
	private String advertisingId;

    /**
     * Sent as c_facedetection; only enableFaceDetection changes it to "1", and nothing sets it
     * back.
     */
    private String faceDetection = "0";

    public MNGRequestBuilder(Context context, String slot, String extraParams) {
        this.context = context;
        this.slot = slot;
        this.extraParams = extraParams;
        // Every new builder starts with this request type, sent as rt, until setRequestType
        // changes it.
        requestType = "android_app_json";
    }

	/**
	 * Must read fields in exactly the order writeToParcel writes them. context and faceDetection
	 * are not parcelled and come back with their defaults, context as null.
	 */
	protected MNGRequestBuilder(Parcel in) {
        slot = in.readString();
		age = in.readString();
		zip = in.readString();
		longitude = in.readDouble();
		latitude = in.readDouble();
		int tmpGender = in.readInt();
		// -1 stands for no gender, matching what writeToParcel writes; any other value is an
		// ordinal, so Gender's constant order must be the same where the Parcel is written and
		// where it is read.
		gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
		userId = in.readString();
		extraParams = in.readString();
		carrier = in.readString();
		bundleId = in.readString();
		locale = in.readString();
		connectionType = in.readString();
		width = in.readInt();
		height = in.readInt();
		advertisingId = in.readString();
		vastParam = in.readString();
		inFeed = in.readString();
		requestType = in.readString();
		target = in.readString();
		// The Boolean travels as 1 for true and 0 for false.
		videoEnabled = in.readInt() == 1;
	}

	public Context getContext() {
		return context;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSlot() {
		// A null slot is sent as an empty s parameter.
		return (slot == null) ? "" : slot;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	/**
	 * Both sizes start at -1; w and h are sent only when both are above 0.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	/**
	 * @return the gender
	 */
	public Gender getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(Gender gender) {
		this.gender = gender;
	}

	/**
	 * @return the age
	 */
	public String getAge() {
		return age;
	}

	/**
	 * @param age
	 *            the age to set
	 */
	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip
	 *            the zip to set
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}
	
	public String getCarrier() {
		return carrier;
	}
	
	public String getLocale() {
		return locale;
	}
	
	public String getBundleId() {
		return bundleId;
	}
	
	public String getConnectionType() {
		return connectionType;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

    public void enableVast() {
        // Sent as c_vast; once set, no method clears it.
        this.vastParam = "2";
    }


    /**
     * Needs a non-null context and non-null extraParams, since collectDeviceInfo and several
     * lookups below read them; a builder rebuilt from a Parcel has no context.
     */
    public String buildUrl() {
        // Runs first so that the advertising id, carrier, user id, connection type, bundle id and
        // locale appended below are current.
        collectDeviceInfo();

        Uri.Builder uriBuilder = Uri.parse("https://mobile.adserver.example/").buildUpon();
        // Uri.Builder percent-encodes each key and value, so brackets in keys such as
        // consent[0][format] are sent encoded.
        uriBuilder.appendQueryParameter("rt", getRequestType());
        if(userId != null) {
            uriBuilder.appendQueryParameter ("u", userId);
        }
        uriBuilder.appendQueryParameter ("s", getSlot());

        uriBuilder.appendQueryParameter ("v", "2.12.2");
        uriBuilder.appendQueryParameter ("c_mraid", String.valueOf(1));

        if(advertisingId != null && !advertisingId.isEmpty()) {
            uriBuilder.appendQueryParameter("o[andadvid]", this.advertisingId);
        }

        uriBuilder.appendQueryParameter("donottrack", DensityUtils.isDoNotTrackEnabled(this.context) ? "1" : "0");
        uriBuilder.appendQueryParameter("connection_type", connectionType);

        // Only pairs with exactly two non-empty parts are added. For "a=1;b=;c=2=3;d=4", only a=1
        // and d=4 are sent: "b=" splits into one piece and "c=2=3" into three.
        String[] params = this.extraParams.split(";");
        for (int i = 0; i < params.length; i++) {
            String[] param = params[i].split("=");
            if (param.length == 2) {
                String key = param[0];
                String value = param[1];
                if (key != null && value != null && !key.equals("") && !value.equals("")) {
                    uriBuilder.appendQueryParameter(key, value);
                }
            }
        }
        // A position of exactly 0,0 counts as unset and is replaced by the last known location,
        // which is then kept in the fields for later calls.
        if (longitude == 0 && latitude == 0) {
            Location location = DensityUtils.getLastKnownLocation(this.context);
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
        }

        // Both coordinates must be non-zero, so a position with either coordinate exactly 0 is
        // left out.
        if (longitude != 0 && latitude != 0) {
            uriBuilder.appendQueryParameter ("long", Double.toString(longitude));
            uriBuilder.appendQueryParameter ("lat", Double.toString(latitude));
        }

        if(age != null) {
            uriBuilder.appendQueryParameter ("age", age);
        }

        if(zip != null) {
            uriBuilder.appendQueryParameter ("zip", zip);
        }

        if(gender != null) {
            uriBuilder.appendQueryParameter ("gender", gender.getValue());
        }

        if(width > 0 && height > 0) {
            uriBuilder.appendQueryParameter ("w", "" + width);
            uriBuilder.appendQueryParameter ("h", "" + height);
        }

        if(vastParam != null) {
            uriBuilder.appendQueryParameter ("c_vast", vastParam);
        }

        if(inFeed != null) {
            uriBuilder.appendQueryParameter ("c_infeed", inFeed);
        }

        if(carrier != null && !carrier.isEmpty()) {
            uriBuilder.appendQueryParameter ("carrier", carrier);
        }

        uriBuilder.appendQueryParameter ("appName", DensityUtils.getAppName(this.context));
        uriBuilder.appendQueryParameter ("bundleId", bundleId);

        if(locale != null && !locale.isEmpty()) {
            uriBuilder.appendQueryParameter ("locale", locale);
        }

        uriBuilder.appendQueryParameter("osVersion", Build.VERSION.RELEASE);


        if(target != null && !target.isEmpty()) {
            uriBuilder.appendQueryParameter("tgt", target);
        }

        // c_video is always sent, as 1 or 0.
        if(videoEnabled) {
            uriBuilder.appendQueryParameter("c_video","1");
        }else{
            uriBuilder.appendQueryParameter("c_video","0");
        }

        uriBuilder.appendQueryParameter("c_facedetection", faceDetection);


        String consent = ClassAvailability.getConsentString(context);
        boolean gdprApplies = ClassAvailability.isGdprApplicable(context);
        uriBuilder.appendQueryParameter("gdpr", gdprApplies ? "1" : "0");

        // The consent pair is sent only when GDPR applies and a consent string exists, while gdpr
        // itself is always sent.
        if(gdprApplies) {
            if(consent != null) {
                uriBuilder.appendQueryParameter("consent[0][format]", "IAB");
                uriBuilder.appendQueryParameter("consent[0][value]", consent);
            }
        }

        // c_omsdk is added only when the named class is reported available; otherwise the key is
        // omitted.
        if (DensityUtils.isClassAvailable("com.iab.omid.library.madvertise.Omid")){
            uriBuilder.appendQueryParameter("c_omsdk", "1");
        }

        return uriBuilder.build().toString();
	}

	/**
	 * Overwrites these fields on every call, so values read from a Parcel are replaced when a URL
	 * is built.
	 */
	private void collectDeviceInfo() {
        this.advertisingId = DensityUtils.getAdvertisingId(context);
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, carrier keeps its previous value.
        if(telephonyManager != null) {
            this.carrier = telephonyManager.getNetworkOperatorName();
        }
        userId = DensityUtils.getUserId();

        connectionType = DensityUtils.getConnectionType(context);

        this.bundleId = context.getPackageName();
        this.locale= Locale.getDefault().getLanguage();

	}

	/**
	 * Returns the advertising id
     */
	public String getAdvertisingId() {
		return advertisingId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because nothing written holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(this.slot);
		dest.writeString(this.age);
		dest.writeString(this.zip);
		dest.writeDouble(this.longitude);
		dest.writeDouble(this.latitude);
		dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
		dest.writeString(this.userId);
		dest.writeString(this.extraParams);
		dest.writeString(this.carrier);
		dest.writeString(this.bundleId);
		dest.writeString(this.locale);
		dest.writeString(this.connectionType);
		dest.writeInt(width);
		dest.writeInt(height);
        dest.writeString(this.advertisingId);
        dest.writeString(this.vastParam);
        dest.writeString(this.inFeed);
        dest.writeString(this.requestType);
        dest.writeString(this.target);
        dest.writeInt(this.videoEnabled ? 1 : 0);
	}
	
	/**
	 * The platform uses this to rebuild builders from a Parcel through the protected constructor.
	 */
	public static final Parcelable.Creator<MNGRequestBuilder> CREATOR = new Parcelable.Creator<MNGRequestBuilder>() {
		@Override
		public MNGRequestBuilder createFromParcel(Parcel in) {
			return new MNGRequestBuilder(in);
		}

		@Override
		public MNGRequestBuilder[] newArray(int size) {
			return new MNGRequestBuilder[size];
		}
	};

    public void setTarget(String target) {
        this.target = target;
    }

    public void enableVideo() {
        this.videoEnabled = true;
    }

    public void enableInFeed() {
        this.inFeed = "1";
    }

    public void enableFaceDetection(@NonNull  Context context){

        // Stays "0" when the config file disables face detection or the engine class is
        // unavailable.
        if(!new ConfigFileReader(context).isFaceDetectionDisabled() && DensityUtils.isClassAvailable("com.umoove.all.UmooveEngine")){
            faceDetection = "1";
        }
    }

    public boolean isFaceDetectionEnabled(){
        return faceDetection.equals("1");
    }
    
}
