// Stand-in for the AdMob mediation adapter class (Google Mobile Ads, not served): only the key under
// which a request's AdMob extras are filed.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
