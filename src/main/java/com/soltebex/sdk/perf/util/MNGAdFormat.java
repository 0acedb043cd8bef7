package com.soltebex.sdk.perf.util;

/**
 * List of MNG ad formats available
 */
public enum MNGAdFormat {

    HTML ("html"),
    IMAGE ("image"),
    VAST ("vast"),
    VIDEO ("video");

    /**
     * Constructor
     * 
     * @param format
     */
    private MNGAdFormat(String format) {
        mFormat = format;
    }

    /** The format label. */
    private String mFormat;

    /**
     * Gets the ad format.
     * 
     * @return the request key.
     */
    public String getFormat() {
        return mFormat;
    }
}
