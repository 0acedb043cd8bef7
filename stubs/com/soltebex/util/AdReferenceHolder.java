// Stand-in for the ad SDK's holder of the ad shown by its full-screen activity (not in the tree):
// the ad, its listener and context are handed over here and cleared on destroy.
package com.soltebex.util;

public class AdReferenceHolder {
    private static AdReferenceHolder instance;

    public static Object sharedObject;

    public Object adObject;
    public Object listenerObject;
    public Object contextObject;

    public static AdReferenceHolder getInstance() {
        if (instance == null) {
            instance = new AdReferenceHolder();
        }
        return instance;
    }
}
