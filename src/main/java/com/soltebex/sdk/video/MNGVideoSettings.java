/*
 * Holds video playback options (autoplay, audio mode, blur, blur radius, opacity) and carries them
 * across Android components as a Parcelable. Radius and opacity are stored as strings and parsed
 * to floats on read.
 */
package com.soltebex.sdk.video;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGVideoSettings implements Parcelable {

    /**
     * Defaults used when a setting is never set: autoplay on, audio "muted", blur on, radius "15",
     * opacity "0".
     */
    private Integer autoplay = 1;
    private String audio = "muted";
    private Integer blur = 1;
    private String radius = "15";
    private String opacity = "0";

    public MNGVideoSettings() {

    }

    protected MNGVideoSettings(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing one order without
        // the other misassigns values.
        autoplay = (Integer) in.readValue(Integer.class.getClassLoader());
        audio = in.readString();
        blur = (Integer) in.readValue(Integer.class.getClassLoader());
        radius = in.readString();
        opacity = in.readString();
    }

    public boolean isAutoplay() {
        // Only the value 1 counts as true; 0 or 2 both read as false.
        return autoplay == 1;
    }

    public void setAutoplay(Integer autoplay) {
        this.autoplay = autoplay;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public boolean isBlur() {
        return blur == 1;
    }

    public void setBlur(Integer blur) {
        this.blur = blur;
    }

    public float getRadius() {
        // Parses on every call: "15" gives 15.0, while a string such as "abc" gives 0.
        try {
            return Float.valueOf(radius);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public float getOpacity() {
        try {
            return Float.valueOf(opacity);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields so a null can be written and read back.
        dest.writeValue(autoplay);
        dest.writeString(audio);
        dest.writeValue(blur);
        dest.writeString(radius);
        dest.writeString(opacity);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MNGVideoSettings> CREATOR = new Parcelable.Creator<MNGVideoSettings>() {
        @Override
        public MNGVideoSettings createFromParcel(Parcel in) {
            return new MNGVideoSettings(in);
        }

        @Override
        public MNGVideoSettings[] newArray(int size) {
            return new MNGVideoSettings[size];
        }
    };

    @Override
    public String toString() {
        return "VideoSettings{" +
                "Autoplay=" + autoplay +
                ", Audio='" + audio + '\'' +
                ", Blur=" + blur +
                ", Radius='" + radius + '\'' +
                ", Opacity='" + opacity + '\'' +
                '}';
    }
}
