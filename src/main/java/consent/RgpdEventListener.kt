/*
 * Adapts Didomi's EventListener to two plain callbacks, so callers can react to consent events
 * without subclassing. Agree and disagree clicks both go to onHideNotice, and consentChanged goes
 * to onConsentsUpdated. All other events keep the base class's behaviour.
 */
package consent

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent

/**
 * Consent SDK listener: onConsentsUpdated runs when the user's consents change, onHideNotice when
 * the user closes the consent notice by agreeing or disagreeing.
 */
class RgpdEventListener(
    private val onConsentsUpdated: () -> Unit,
    private val onHideNotice: () -> Unit,
) : EventListener() {

    override fun consentChanged(event: ConsentChangedEvent) {
        onConsentsUpdated()
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        onHideNotice()
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        onHideNotice()
    }
}
