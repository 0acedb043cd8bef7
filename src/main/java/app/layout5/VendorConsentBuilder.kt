/*
 * Collects a vendor id, an embed and a fallback card, then build turns them into Html with the
 * consent flag looked up at that moment. All three setters must run before build, which throws
 * otherwise.
 */
package app.layout5

import app.builder.Card
import app.builder.Embed
import app.builder.Html
import app.repository.VendorConsentStateRepository

class VendorConsentBuilder(
    private val vendorConsentStateRepository: VendorConsentStateRepository
) {
    private var vendorId: String? = null
    private var vendorConsent: Boolean = false
    private var embed: Embed? = null
    private var fallback: Card? = null

    /**
     * Consent ends up false when no vendor id is set or when the repository returns null for it;
     * otherwise it takes the stored value.
     */
    private fun loadVendorConsent() {
        vendorId?.let { id ->
            vendorConsentStateRepository.getVendorConsent(id)?.let { vendorConsent = it }
        } ?: run {
            vendorConsent = false
        }
    }

    fun build(): Html {
        loadVendorConsent()
        return Html(
            vendorId = requireNotNull(vendorId) { "vendorId must not be null" },
            isConsentGranted = vendorConsent,
            embed = requireNotNull(embed) { "embed must not be null" },
            fallback = requireNotNull(fallback) { "fallback must not be null" }
        )
    }

    fun <T> setEmbed(value: T, transform: (T) -> Embed) {
        // A failed transform keeps the previous embed.
        runCatching { transform(value) }.getOrNull()?.let { embed = it }
    }

    /**
     * As with setEmbed, a throwing transform keeps the earlier fallback.
     */
    fun <T> setFallback(value: T, transform: (T) -> Card) {
        runCatching { transform(value) }.getOrNull()?.let { fallback = it }
    }

    fun setVendorId(value: String) {
        vendorId = value
    }
}
