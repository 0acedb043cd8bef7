/*
 * A single getter for the advertising ID string that ad requests attach.
 */
package advertising

/**
 * Gives the advertising ID sent with ad requests.
 */
interface AdIdSource {
    fun getAdId(): String
}
