// Stand-in for part of the Smart (Equativ) display SDK (not served): the listener a interstitial mediation
// adapter reports its load results to. No caller in the tree calls its callbacks.
package com.callara.displaysdk.mediation;

public interface SASMediationInterstitialAdapterListener {
}
