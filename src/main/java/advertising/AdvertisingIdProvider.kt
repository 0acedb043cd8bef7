/*
 * Supplies the device advertising ID through the Play services client and falls back to a fixed
 * default whenever the lookup fails.
 */
package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider(private val context: Context) : AdIdSource {

    /**
     * A null ID is turned into a throw so that runCatching sends it to the default as well.
     */
    override fun getAdId() = runCatching {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
            ?: throw IllegalArgumentException("This provider requires a non-null ad ID")
    }
        .getOrDefault(DEFAULT_AD_ID)

    companion object {
        private const val DEFAULT_AD_ID = "00000000-0000-0000-0000-000000000000"
    }
}
