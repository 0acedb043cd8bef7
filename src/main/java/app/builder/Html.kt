/*
 * Zone holding a vendor embed, a consent flag and a fallback card.
 */
package app.builder

data class Html(
    val vendorId: String,
    val isConsentGranted: Boolean,
    val embed: Embed,
    val fallback: Card,
) : Zone
