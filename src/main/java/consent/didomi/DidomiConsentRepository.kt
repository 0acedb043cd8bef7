/*
 * Reads and changes the user's consent through the Didomi instance from DidomiProvider. The
 * synchronous reads use get() and turn any thrown error into null, false or an empty map, so a
 * failure looks the same as a missing value. The suspending call and the flow wait on
 * awaitDidomi() instead and handle it returning null.
 */
package consent.didomi

import consent.ConsentRepository
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DidomiConsentRepository(
    private val didomiProvider: DidomiProvider,
) : ConsentRepository {

    /**
     * Opens a user-status transaction, enables the formatted vendor id in it and returns
     * commit()'s result; any throwable along the way gives false.
     */
    override suspend fun enableVendor(vendorId: String): Boolean {
        return try {
            val didomi = didomiProvider.get()
            val v = Builder.formatVendorId(vendorId)
            didomi.openCurrentUserStatusTransaction()
                .apply { enableVendor(v) }
                .commit()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Null when the vendor is absent from the current status or any call throws.
     */
    override fun isVendorEnabled(vendorId: String): Boolean? = try {
        val v = Builder.formatVendorId(vendorId)
        didomiProvider.get().currentUserStatus.vendors[v]?.enabled
    } catch (e: Throwable) {
        null
    }

    override fun isPurposeEnabled(purposeId: String): Boolean? = try {
        didomiProvider.get().currentUserStatus.purposes[purposeId]?.enabled
    } catch (e: Throwable) {
        null
    }

    override fun getConsentString(): String? = try {
        didomiProvider.get().currentUserStatus.consentString
    } catch (e: Throwable) {
        null
    }

    /**
     * Null when awaitDidomi() yields null; unlike the reads here, errors propagate to the caller.
     */
    override suspend fun shouldCollectConsent(): Boolean? =
        didomiProvider.awaitDidomi()?.shouldUserStatusBeCollected()

    /**
     * Emits one string, made from the event's hash code, per consentChanged callback. If
     * awaitDidomi() gives null, no listener is added and the flow stays open until collection
     * stops.
     */
    override fun observeConsentChanges(): Flow<String> = callbackFlow {
        val didomi = didomiProvider.awaitDidomi()

        val listener = object : EventListener() {
            override fun consentChanged(event: ConsentChangedEvent) {
                trySendBlocking(event.hashCode().toString())
            }
        }
        didomi?.addEventListener(listener)
        awaitClose { didomi?.removeEventListener(listener) }
    }

    override fun getVendorStatuses(): Map<String, Boolean> {
        return try {
            val vendors = didomiProvider.get().currentUserStatus.vendors
            // A failure anywhere yields an empty map, not a partial one. Keys drop the "c:" that
            // formatVendorId adds to the publisher's own vendors, as the map's readers expect.
            vendors.entries.associate { it.key.removePrefix("c:") to it.value.enabled }
        } catch (e: Throwable) {
            emptyMap()
        }
    }
}
