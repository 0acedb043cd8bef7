/*
 * Turns Batch SDK events into analytics calls on TrackBatchEventUseCase, for three event types:
 * push-notification open, in-app message show and in-app message click. Each handled event yields
 * tags, a title, a message and a deeplink. Tags come from the payload's "tags" custom value,
 * parsed by Gson as a JSON string array. For a push, the title and message come from the push
 * bundle. For in-app events they come from createMessageData, which picks the content class and
 * deeplink source by message format.
 */
package com.talviren.radio.talviren.android.analytic

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import com.batch.android.Batch.EventDispatcher.Payload
import com.batch.android.Batch.EventDispatcher.Type
import com.batch.android.BatchAlertContent
import com.batch.android.BatchBannerContent
import com.batch.android.BatchEventDispatcher
import com.batch.android.BatchInAppMessage
import com.batch.android.BatchInterstitialContent
import com.batch.android.BatchMessage.Format
import com.batch.android.BatchModalContent
import com.batch.android.json.JSONException
import com.batch.android.json.JSONObject
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.talviren.domain.analytic.usecase.TrackBatchEventUseCase
import com.talviren.domain.analytic.usecase.TrackBatchEventUseCase.TrackBatchEventAnalyticProperties
import com.talviren.domain.utils.extension.launchOnAppForTracking
import javax.inject.Inject

class AppRfBatchEventDispatcher @Inject constructor(
    private val trackBatchEventUseCase: TrackBatchEventUseCase,
    private val gson: Gson,
    private val coroutineContextProvider: CoroutineDispatcherProvider,
) : BatchEventDispatcher {

    override fun dispatchEvent(
        eventType: Type,
        payload: Payload,
    ) {
        // The handling runs in the block given to launchOnAppForTracking with the injected
        // dispatcher provider. Event types other than the three below reach the empty else branch
        // and send nothing.
        launchOnAppForTracking(coroutineContextProvider) {
            when (eventType) {
                Type.NOTIFICATION_OPEN -> {
                    val tags = readTags(payload)
                    val pushPayload = payload.pushPayload
                    val title = pushPayload?.pushBundle?.getString("title")
                    // A missing bundle or "msg" key becomes an empty message, while the title
                    // stays nullable and is passed on as null.
                    val notificationBody = pushPayload?.pushBundle?.getString("msg") ?: ""
                    val deeplink = payload.getDeeplink()
                    trackBatchEventUseCase(
                        "a:push_notification_clic",
                        TrackBatchEventAnalyticProperties(
                            tags = tags,
                            title = title,
                            message = notificationBody,
                            deeplink = deeplink,
                        ),
                    )
                }

                // Show and click build the same properties from the message data and differ only
                // in the event name. A null MessageData gives a null title and deeplink and an
                // empty message.
                Type.MESSAGING_SHOW -> {
                    val messageData = createMessageData(payload)
                    val tags = readTags(payload)
                    val title = messageData?.title
                    val notificationBody = messageData?.message ?: ""
                    val deeplink = messageData?.deeplink
                    trackBatchEventUseCase(
                        "a:inapp_notification_affichage",
                        TrackBatchEventAnalyticProperties(
                            tags = tags,
                            title = title,
                            message = notificationBody,
                            deeplink = deeplink,
                        ),
                    )
                }

                Type.MESSAGING_CLICK -> {
                    val messageData = createMessageData(payload)
                    val tags = readTags(payload)
                    val title = messageData?.title
                    val notificationBody = messageData?.message ?: ""
                    val deeplink = messageData?.deeplink
                    trackBatchEventUseCase(
                        "a:inapp_notification_clic",
                        TrackBatchEventAnalyticProperties(
                            tags = tags,
                            title = title,
                            message = notificationBody,
                            deeplink = deeplink,
                        ),
                    )
                }

                else -> {}
            }
        }
    }

    private fun createMessageData(payload: Payload): MessageData? {
        // A payload that is not a BatchInAppMessage, such as a landing message opened from a
        // push, yields null, like the safe content casts below.
        val messagingPayload = payload.messagingPayload as? BatchInAppMessage ?: return null
        // A null format, a content object of the wrong class for its format, or a format outside
        // the four handled here also yields null.
        val format = messagingPayload.format ?: return null
        val payloadContent = messagingPayload.content

        @Suppress("CascadeIf")
        return if (format == Format.FULLSCREEN) {
            val content = (payloadContent as? BatchInterstitialContent)
                ?: return null

            MessageData(
                title = content.title,
                message = content.body,
                deeplink = resolveCtaDeeplink(format, content.ctas),
            )
        } else if (format == Format.BANNER) {
            val content = (payloadContent as? BatchBannerContent)
                ?: return null

            MessageData(
                title = content.title,
                message = content.body,
                deeplink = payload.getDeeplink() ?: resolveCtaDeeplink(format, content.ctas),
            )
        } else if (format == Format.MODAL) {
            val content = (payloadContent as? BatchModalContent)
                ?: return null

            MessageData(
                title = content.title,
                message = content.body,
                deeplink = payload.getDeeplink() ?: resolveCtaDeeplink(format, content.ctas),
            )
        } else if (format == Format.ALERT) {
            val content = (payloadContent as? BatchAlertContent)
                ?: return null

            MessageData(
                title = content.title,
                message = content.body,
                deeplink = extractDeeplink(content.acceptCTA?.args),
            )
        } else {
            null
        }
    }

    /**
     * Walks the CTAs in order and returns the first non-null deeplink. For example, CTAs whose
     * args are {no "l"}, {"l":"x"}, {"l":"y"} give "x". An empty list gives null. Each element is
     * cast to the CTA class of the given format, and any other format maps every CTA to null.
     */
    private fun resolveCtaDeeplink(
        format: Format,
        allCTA: List<Any>,
    ): String? {
        allCTA.forEach { cta ->
            val deeplink = when (format) {
                Format.FULLSCREEN -> extractDeeplink((cta as BatchInterstitialContent.CTA).args)

                Format.BANNER -> extractDeeplink((cta as BatchBannerContent.CTA).args)

                Format.MODAL -> extractDeeplink((cta as BatchModalContent.CTA).args)

                else -> null
            }
            if (deeplink != null) return deeplink
        }
        return null
    }

    /**
     * A null args object gives null without an exception. If args has no "l" key, getString throws
     * JSONException, which is logged at debug level and turned into null.
     */
    fun extractDeeplink(args: JSONObject?) =
        try {
            args?.getString("l")
        } catch (jsonException: JSONException) {
            ErrorLogger.debug("Nonexistent deeplink: ${jsonException.message}")
            null
        }

    /**
     * A missing "tags" value and an unparsable one both end as an empty list, so the analytics
     * properties always get a non-null tag list.
     */
    private fun readTags(payload: Payload): List<String> {
        val customValue = payload.getCustomValue("tags")
        if (customValue != null) {
            val tags = toStringList(customValue)
            if (tags != null) return tags
        }
        return emptyList()
    }

    /**
     * Builds the generic ArrayList<String> type with Guava's TypeToken so Gson can parse the
     * string. For example, ["a","b"] gives a two-element list. Malformed JSON raises a
     * JsonParseException subclass, which is logged here and mapped to null.
     */
    private fun toStringList(customValue: String): List<String>? {
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return try {
            gson.fromJson(customValue, type)
        } catch (e: JsonParseException) {
            ErrorLogger.log("Error while parsing tags: ${e.message}")
            null
        }
    }

    /**
     * Title, body and deeplink extracted from one in-app message. Any of them may be null, and
     * callers substitute an empty string only for the message.
     */
    private data class MessageData(
        val title: String?,
        val message: String?,
        val deeplink: String?,
    )
}
