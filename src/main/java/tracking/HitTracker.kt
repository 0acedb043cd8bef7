/*
 * Sends each analytics hit by building a payload from the hit and its optional params and sending
 * it in a coroutine on the injected scope. sendHit returns before the send completes, and failures
 * are only printed.
 */
package tracking

import analytics.core.Sender
import analytics.hits.HitSender
import analytics.hits.InstallationIdProvider
import analytics.hits.PayloadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HitTracker (
    private val sendHitUseCase: HitSender,
    private val getInstallationIdUseCase: InstallationIdProvider,
    private val buildHitUseCase: PayloadFactory,
    private val trackingScope: CoroutineScope,
) : Sender {

    private var enabled: Boolean = true

    override val name: String?
        get() {
            // When the lookup fails, getOrElse yields the Unit returned by println, so the as?
            // cast below gives null. An id that is not a String also gives null.
            val installationId = getInstallationIdUseCase.getInstallationId().getOrElse {
                println("Kirby: Error getting Installation Id")
            }
            return installationId as? String
        }

    override fun sendHit(hit: Map<String, String>, params: Map<String, String>?) {
        trackingScope.launch {
            sendHitUseCase.invoke(buildHitUseCase.createPayload(hit, params))
                .onFailure { println("Kirby: sendHit: onFailure: $it") }
        }
    }
}
