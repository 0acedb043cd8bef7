/*
 * Listens for the five consent-choosing clicks: agree or disagree on the notice, and agree to all,
 * disagree to all or save choices in preferences. Each runs the superclass handler, then close(),
 * which unregisters the listener before calling onClose. The notice dialog relies on this to close
 * after the user's first choice.
 */
package consent.didomi

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent

internal class OnCloseEventListener(
    private val didomi: Didomi,
    private val onClose: () -> Unit,
) : EventListener() {

    /**
     * Removal comes first, so the listener is already detached when onClose runs.
     */
    private fun close() {
        didomi.removeEventListener(this)
        onClose()
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        super.noticeClickAgree(event)
        close()
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        super.noticeClickDisagree(event)
        close()
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        super.preferencesClickAgreeToAll(event)
        close()
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        super.preferencesClickDisagreeToAll(event)
        close()
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        super.preferencesClickSaveChoices(event)
        close()
    }
}
