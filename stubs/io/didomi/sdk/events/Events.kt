// Stand-in for the Didomi SDK's consent events (io.didomi.sdk.events.*): the events the in-tree
// listeners handle, delivered by the stand-in io.didomi.sdk.Didomi.
package io.didomi.sdk.events

class ConsentChangedEvent

class NoticeClickAgreeEvent

class NoticeClickDisagreeEvent

class PreferencesClickAgreeToAllEvent

class PreferencesClickDisagreeToAllEvent

class PreferencesClickSaveChoicesEvent

/**
 * Every handler does nothing by default; listeners override the events they care about.
 */
open class EventListener {
    /**
     * Unlike this stub, the SDK's listener also handles showing and hiding the notice.
     */
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    open fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {}
    open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    open fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
}
