/*
 * Returns nothing, so callers cannot tell whether an ad was shown.
 */
package app.ads

/** Shows the interstitial when one is ready. */
interface AdsDisplayer {
    fun show()
}
