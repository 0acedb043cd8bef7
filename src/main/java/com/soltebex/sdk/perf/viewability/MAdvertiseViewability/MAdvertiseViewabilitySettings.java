/*
 * Holds ad viewability thresholds (a width and height, a percent, a period in seconds and an
 * alpha) that arrive as text and are parsed into numbers, and carries them between Android
 * components as a Parcelable. Each setter parses its string and stores 0 when the text is not a
 * valid number, so a bad value never leaves an earlier one in place. Width and height are set only
 * together, through setSize.
 */
package com.soltebex.sdk.perf.viewability.MAdvertiseViewability;

import android.os.Parcel;
import android.os.Parcelable;

public class MAdvertiseViewabilitySettings implements Parcelable {

    private int width;
    private int height;
    private int percent;
    private float period;
    private float alpha;

    public MAdvertiseViewabilitySettings() {}

    /**
     * Reached only through setSize; Integer.valueOf accepts a leading sign, so "-5" stores -5
     * while "5px" stores 0.
     */
    private void setHeight(String height) {
        try {
            this.height = Integer.valueOf(height);
        } catch (NumberFormatException e) {
            this.height = 0;
        }
    }

    private void setWidth(String width) {
        try {
            this.width = Integer.valueOf(width);
        } catch (NumberFormatException e) {
            this.width = 0;
        }
    }

    public void setAlpha(String alpha) {
        try {
            this.alpha = Float.valueOf(alpha);
        } catch (NumberFormatException e) {
            this.alpha =  0;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        try {
            this.percent = Integer.valueOf(percent);
        } catch (NumberFormatException e) {
            this.percent = 0;
        }
    }

    /**
     * Converts the stored seconds to milliseconds and truncates toward zero: 1.5 gives 1500, and
     * 0.0004 gives 0.
     */
    public int getPeriodMillis() {
        return ( int ) ( this.period * 1000 );
    }

    public void setPeriod(String period) {
        try {
            this.period = Float.valueOf(period);
        } catch (NumberFormatException e) {
            this.period = 0;
        }
    }

    public int getWidth() {
        return width;
    }

    /**
     * Splits on lowercase x only. "300x250" sets width 300 and height 250. "300X250" and
     * "300x250x1" give a component count other than two, so both values stay unchanged. "300x"
     * does the same, because split drops trailing empty parts.
     */
    public void setSize(String size) {
        String[] components = size.split("x");
        if ( components.length != 2 ) return;
        setWidth(components[0]);
        setHeight(components[1]);
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" +
            "width=" + this.width +
            ", height=" + this.height +
            ", percent=" + this.percent +
            ", period=" + this.period +
            ", alpha=" + this.alpha +
            "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.percent);
        dest.writeFloat(this.period);
        dest.writeFloat(this.alpha);
    }

    protected MAdvertiseViewabilitySettings(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.percent = in.readInt();
        this.period = in.readFloat();
        this.alpha = in.readFloat();
    }

    public static final Creator<MAdvertiseViewabilitySettings> CREATOR = new Creator<MAdvertiseViewabilitySettings>() {
        @Override
        public MAdvertiseViewabilitySettings createFromParcel(Parcel source) {
            return new MAdvertiseViewabilitySettings(source);
        }

        @Override
        public MAdvertiseViewabilitySettings[] newArray(int size) {
            return new MAdvertiseViewabilitySettings[size];
        }
    };
}
