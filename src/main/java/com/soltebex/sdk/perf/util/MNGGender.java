package com.soltebex.sdk.perf.util;

/**
 * Gender sent with ad requests as its single-letter server value.
 */
public enum MNGGender {

    /**
     * "m" and "f" are the values the server receives for each constant.
     */
    MALE ("m"),
    FEMALE ("f");
    
    private String mGender;

    /**
     * Constructor
     * 
     * @param gender
     *            the value we want to send to the server
     */
    private MNGGender(String gender){
        mGender = gender;
    }

    /**
     * Gets the ad gender.
     * 
     * @return the request key.
     */
    public String getGender() {
        return mGender;
    }
}
