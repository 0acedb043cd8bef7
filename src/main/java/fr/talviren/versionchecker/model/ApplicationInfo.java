/*
 * Carries the remote version configuration from JSON parsing to the message screen. Gson fills the
 * non-transient fields, the checker then sets the colors and icon through setters, and the object
 * crosses screens as a Parcelable. The Parcel constructor and writeToParcel read and write the
 * same fields in the same order, because Parcel values are read back by position.
 */
package fr.talviren.versionchecker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The remote configuration of the application (read from JSON with Gson), plus the colors and
 * icon the checker attaches before handing it to the message screen.
 */
public class ApplicationInfo implements Parcelable {

    private String id;
    private String name;
    private String platform;
    /**
     * Version is Serializable, so each version travels inside the Parcel as one serialized object,
     * together with its ChangeLog and NotUpdatable.
     */
    private Version minimumVersion;
    private Version latestVersion;
    /**
     * Boxed, so a value missing from the JSON stays null rather than becoming false.
     */
    private Boolean adsEnabled;
    /**
     * transient makes Gson skip these five ints, so they stay 0 until code sets them; the Parcel
     * still writes them, so they survive the move between screens.
     */
    private transient int colorBgHeader;
    private transient int colorTextHeader;
    private transient int colorBgButton;
    private transient int colorTextButton;
    private transient int icon;

    public ApplicationInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field has to go into the same place
     * in both methods, or every later value is read into the wrong field.
     */
    protected ApplicationInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        platform = in.readString();
        minimumVersion = (Version) in.readSerializable();
        latestVersion = (Version) in.readSerializable();
        // The Boolean is written as a Serializable rather than a primitive so that null survives
        // the round trip.
        adsEnabled = (Boolean) in.readSerializable();
        colorBgHeader = in.readInt();
        colorTextHeader = in.readInt();
        colorBgButton = in.readInt();
        colorTextButton = in.readInt();
        icon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(platform);
        dest.writeSerializable(minimumVersion);
        dest.writeSerializable(latestVersion);
        dest.writeSerializable(adsEnabled);
        dest.writeInt(colorBgHeader);
        dest.writeInt(colorTextHeader);
        dest.writeInt(colorBgButton);
        dest.writeInt(colorTextButton);
        dest.writeInt(icon);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the object from a Parcel.
     */
    public static final Creator<ApplicationInfo> CREATOR = new Creator<ApplicationInfo>() {
        @Override
        public ApplicationInfo createFromParcel(Parcel in) {
            return new ApplicationInfo(in);
        }

        @Override
        public ApplicationInfo[] newArray(int size) {
            return new ApplicationInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no setter, so only Gson or the Parcel constructor sets platform.
     */
    public String getPlatform() {
        return platform;
    }

    public Version getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(Version minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public Version getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Version latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Null when the configuration gives no value.
     */
    public Boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(Boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public int getColorBgHeader() {
        return colorBgHeader;
    }

    public void setColorBgHeader(int colorBgHeader) {
        this.colorBgHeader = colorBgHeader;
    }

    public int getColorTextHeader() {
        return colorTextHeader;
    }

    public void setColorTextHeader(int colorTextHeader) {
        this.colorTextHeader = colorTextHeader;
    }

    public int getColorBgButton() {
        return colorBgButton;
    }

    public void setColorBgButton(int colorBgButton) {
        this.colorBgButton = colorBgButton;
    }

    public int getColorTextButton() {
        return colorTextButton;
    }

    public void setColorTextButton(int colorTextButton) {
        this.colorTextButton = colorTextButton;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
