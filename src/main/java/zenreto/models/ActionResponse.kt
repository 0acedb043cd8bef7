/*
 * Models the actions a server payload can attach to UI items, as one sealed interface that
 * kotlinx.serialization decodes polymorphically by the JSON "type" key. Each data class fixes its
 * type value with @SerialName and adds its own fields to the five properties that every action
 * must implement. Many actions embed further ActionResponse values, such as focusCallback, success
 * and failure, onSuccess, cancelAction, deferredAction and the sheet items, so a single decode
 * recurses through the same discriminator for the whole tree. The classes hold no state and run no
 * logic. Which keys a payload must contain follows only from which constructor parameters lack
 * defaults.
 */
package zenreto.models

import app.metadata.ItemMetadataResponse
import app.zenreto.models.CardItemResponse
import app.story.model.CardStoryResponse
import app.story.model.StoryResponse
import app.widget.HtmlResponse
import app.widget.ButtonResponse
import app.message.MessageResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("type")
@Serializable
sealed interface ActionResponse {

    /**
     * Under the default Json configuration, a constructor parameter without a default must appear
     * in the input even when its type is nullable. Subclasses that give metadata and focusCallback
     * no default therefore need both keys present, at least as null. focusCallback decodes
     * recursively as further actions.
     */
    val metadata: ItemMetadataResponse?
    val focusCallback: List<ActionResponse>?

    /** The optional analytics, accessibility label and local data every action may carry. */
    val analytics: AnalyticsResponse?
    val accessibility: String?
    val localData: Map<String, String>?

    @Serializable
    @SerialName("addTopBarMenu")
    data class AddTopBarMenu(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val menuItems: List<MenuItem>,
        val style: Style? = null,
        val trailingActions: List<ButtonResponse> = emptyList(),
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse {
        // count is the only field and defaults to null, so an empty JSON object decodes as a
        // Style.
        @Serializable
        data class Style(val count: Int? = null)
    }

    /**
     * id is required, while toggle and params may be omitted and decode as null. This differs from
     * Favorite, where toggle is required.
     */
    @Serializable
    @SerialName("bookmark")
    data class Bookmark(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val toggle: Boolean? = null,
        val params: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Carries only the shared properties, so a payload needs just "type" plus the metadata and
     * focusCallback keys.
     */
    @Serializable
    @SerialName("dismiss")
    data class Dismiss(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Same shape as Dismiss, so only the "type" value tells the two apart.
     */
    @Serializable
    @SerialName("dismissModal")
    data class DismissModal(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * actionsContainer is optional. OpenDownloadList declares exactly the same fields under a
     * different type value.
     */
    @Serializable
    @SerialName("displayDownloadList")
    data class DisplayDownloadList(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val actionsContainer: ActionsContainer? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * screen is required and non-null, so decoding fails if it is missing. id may be omitted, and
     * isCached and parameters decode as null when absent.
     */
    @Serializable
    @SerialName("displayLayout")
    data class DisplayLayout(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val screen: ScreenResponse,
        val id: String = "",
        val isCached: Boolean? = null,
        val parameters: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Needs only id beyond the shared properties.
     */
    @Serializable
    @SerialName("download")
    data class Download(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Unlike Bookmark, toggle is a required non-null Boolean, so a payload without it fails to
     * decode.
     */
    @Serializable
    @SerialName("favorite")
    data class Favorite(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val toggle: Boolean,
        val params: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The five fields from factoryId through options are required. params is non-null with an
     * empty default, so an absent key yields an empty map rather than null. An explicit JSON null
     * for params decodes only if the Json instance coerces input values.
     */
    @Serializable
    @SerialName("filter")
    data class Filter(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val factoryId: String,
        val title: String,
        val groupId: String,
        val selectedOptionId: String,
        val options: List<Option>,
        val params: Map<String, String> = emptyMap(),
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * stepIndex is a required Int taken as sent. Nothing here checks its range.
     */
    @Serializable
    @SerialName("followOnBoardingStepAction")
    data class FollowOnBoardingStepAction(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val stepIndex: Int,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Needs only id beyond the shared properties.
     */
    @Serializable
    @SerialName("grantVendorPermissionAction")
    data class GrantVendorPermissionAction(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * success and failure are nested actions decoded through the same discriminator, and each
     * becomes null when absent. params is an optional string map.
     */
    @Serializable
    @SerialName("followAction")
    data class FollowAction(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val success: ActionResponse? = null,
        val failure: ActionResponse? = null,
        val params: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * alarmId and content may both be omitted. content selects one of the OpenAlarmType variants
     * below.
     */
    @Serializable
    @SerialName("openAlarm")
    data class OpenAlarm(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val alarmId: String? = null,
        val content: OpenAlarmType? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse {
        @Serializable
        sealed interface OpenAlarmType {
            /**
             * A data object decodes to its single instance, so its JSON needs only the
             * discriminator.
             */
            @Serializable
            data object DateAndTimePicker : OpenAlarmType
            /**
             * genre is nullable without a default, so the key must be present, even as null, under
             * default settings.
             */
            @Serializable
            data class AlarmList(val genre: String?) : OpenAlarmType
        }
    }

    /**
     * Carries only the shared properties.
     */
    @Serializable
    @SerialName("openConsent")
    data class OpenConsent(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Same fields as DisplayDownloadList, distinguished only by its type value.
     */
    @Serializable
    @SerialName("openDownloadList")
    data class OpenDownloadList(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val actionsContainer: ActionsContainer? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * id, caption and image are all required and non-null.
     */
    @Serializable
    @SerialName("openImage")
    data class OpenImage(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val caption: String,
        val image: Image,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The JSON key "id" fills stationId, so code reading the payload must look for "id". layoutId
     * is nullable but has no default, so its key is still required. isLaunchFromDeeplink becomes
     * false when absent.
     */
    @Serializable
    @SerialName("openEdition")
    data class OpenEdition(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        @SerialName("id") val stationId: String,
        val layoutId: String?,
        val isLaunchFromDeeplink: Boolean = false,
        val elementName: String? = null,
        val isCached: Boolean? = null,
        val parameters: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * id, title, playable, podcastId and podcastTitle are required. banner uses the BannerResponse
     * from the uptodate package, referenced by its qualified name. range is optional.
     */
    @Serializable
    @SerialName("playAodClip")
    data class PlayAodClip(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val title: String,
        val description: String? = null,
        val banner: uptodate.BannerResponse? = null,
        val playable: String,
        val podcastId: String,
        val podcastTitle: String,
        val uuid: String? = null,
        val information: String? = null,
        val timestamp: Long? = null,
        val range: Range? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse {
        /** Clip bounds in whole seconds. */
        @Serializable
        data class Range(val start: Long, val end: Long)
    }

    /**
     * Only id is required beyond the shared keys. Every other field defaults to null, so a minimal
     * payload is type, metadata, focusCallback and id.
     */
    @Serializable
    @SerialName("playAod")
    data class PlayAod(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val announcer: String? = null,
        val artists: String? = null,
        val skipSupport: SkipSupport? = null,
        val info: String? = null,
        val onBoarding: Boolean? = null,
        val cover: String? = null,
        val description: String? = null,
        val podcastId: String? = null,
        val podcastTitle: String? = null,
        val producer: String? = null,
        val radioId: String? = null,
        val showTitle: String? = null,
        val timestamp: Long? = null,
        val title: String? = null,
        val trackId: String? = null,
        val uuid: String? = null,
        val isDownloadable: Boolean? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * id, stationId, trackTitle, identifier and artwork are required. selection reuses
     * DataResponse.SelectionResponse, the same element type that ToggleSelection holds in a list.
     */
    @Serializable
    @SerialName("playLive")
    data class PlayLive(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val stationId: String,
        val stationTitle: String? = null,
        val trackTitle: String,
        val fromCard: Boolean? = null,
        val info: String? = null,
        val shareUrl: String? = null,
        val identifier: String,
        val artwork: String,
        val selection: DataResponse.SelectionResponse? = null,
        val onBoarding: Boolean? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * isEpisodeInQueue is a required Boolean, so payloads must always state it.
     */
    @Serializable
    @SerialName("queue")
    data class Queue(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val isEpisodeInQueue: Boolean,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * onSuccess is a nested action that is nullable but has no default, so the key must be sent,
     * as null when unused. Both Boolean flags are required.
     */
    @Serializable
    @SerialName("signIn")
    data class SignIn(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val shouldGoBack: Boolean,
        val isFocusingInput: Boolean,
        val onSuccess: ActionResponse?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * idWorkflow, both flags and onSuccess are required keys. defaultCountryCode, cguId,
     * privacyPolicyId and the nested cancelAction may be omitted.
     */
    @Serializable
    @SerialName("signUp")
    data class SignUp(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val idWorkflow: String,
        val shouldGoBack: Boolean,
        val isFocusingInput: Boolean,
        val onSuccess: ActionResponse?,
        val defaultCountryCode: String? = null,
        val cguId: String? = null,
        val privacyPolicyId: String? = null,
        val cancelAction: ActionResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * uuid is required, while url and subject decode as null when absent.
     */
    @Serializable
    @SerialName("share")
    data class Share(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val uuid: String,
        val url: String? = null,
        val subject: String? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("toggleSelectionNotifications")
    data class ToggleSelection(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val selection: ImmutableList<DataResponse.SelectionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * forceAutoPlay has no default, so the key must be sent, possibly as null, alongside id.
     */
    @Serializable
    @SerialName("toggleAutoPlay")
    data class ToggleAutoPlay(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val forceAutoPlay: Boolean?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Declares no fields of its own. Only its type value and the shared properties are read.
     */
    @Serializable
    @SerialName("submitEditionSelection")
    data class SubmitEditionSelection(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The content a tap selects and the action run on it when the selection is submitted;
     * selected and cancelAction may be absent.
     */
    @Serializable
    @SerialName("toggleEditionSelection")
    data class ToggleEditionSelection(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val contentId: String,
        val selected: Boolean = false,
        val cancelAction: ActionResponse? = null,
        val deferredAction: ActionResponse,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.ActionResponse.Unsupported")
    data class Unsupported(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The settings entry that opens the sleep timer; the four content ids may be absent.
     */
    @Serializable
    @SerialName("openStandBy")
    data class StandByOverlay(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        val layoutId: String?,
        val stationId: String?,
        val trackId: String?,
        val podcastId: String?,
        val forcePlayback: Boolean? = null,
        val cancelAction: ActionResponse? = null,
        val unavailableMessage: MessageResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * title, podcastId, podcastTitle and trackId are required. storyTrayId, the nested onEndAction
     * and story may be omitted.
     */
    @Serializable
    @SerialName("storyOverlay")
    data class StoryOverlay(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val storyTrayId: String? = null,
        val onEndAction: ActionResponse? = null,
        val title: String,
        val podcastId: String,
        val podcastTitle: String,
        val trackId: String,
        val story: StoryResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The type value differs from the class name. Here metadata and focusCallback default to null
     * and may be left out, but favoriteId and enabled have no defaults and must be sent. An absent
     * favoriteType decodes as "STATION".
     */
    @Serializable
    @SerialName("toggleNewEpisodesNotifications")
    data class ToggleNewEpisodes(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val id: String,
        val favoriteId: String?,
        val enabled: Boolean?,
        val favoriteType: String = "STATION",
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * id and isEnabled are required. The shared properties all have defaults.
     */
    @Serializable
    @SerialName("togglePodcast")
    data class TogglePodcast(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val id: String,
        val isEnabled: Boolean,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Every parameter has a default, so {"type":"requestNotificationPermission"} alone decodes,
     * with every field null. action is a nested action.
     */
    @Serializable
    @SerialName("requestNotificationPermission")
    data class RequestNotificationPermission(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val action: ActionResponse? = null,
        val grantedMessage: MessageResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Unlike the classes around it, metadata and focusCallback have no defaults here, so their
     * keys are required along with id.
     */
    @Serializable
    @SerialName("selectLocale")
    data class SelectLocale(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val id: String,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * id, groupId and preferenceType are required. selectedIndex and displayStrategy are nullable
     * without defaults, so their keys must be present. offsetWithPadding becomes false when
     * absent.
     */
    @Serializable
    @SerialName("selectItemInGroup")
    data class SelectItemInGroup(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val id: String,
        val groupId: String,
        val preferenceType: String,
        val selectedIndex: Int?,
        val displayStrategy: ScrollDisplayStrategy?,
        val offsetWithPadding: Boolean = false,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Needs only id. The shared properties default to null.
     */
    @Serializable
    @SerialName("openSettings")
    data class OpenSettings(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val id: String,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * cancelable is the one parameter without a default, so {"type":"openModal","cancelable":true}
     * is a complete payload.
     */
    @Serializable
    @SerialName("openModal")
    data class OpenModal(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val title: String? = null,
        val text: String? = null,
        val cancelable: Boolean,
        val popupAction: PopupAction? = null,
        val widget: MessageResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Every parameter defaults to null, so a payload with only the type decodes.
     */
    @Serializable
    @SerialName("openNextFunnel")
    data class OpenNextFunnel(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val podcastId: String? = null,
        val showId: String? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * recommendationId is the only required field.
     */
    @Serializable
    @SerialName("openSettingsRecommendation")
    data class OpenSettingsRecommendation(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val recommendationId: String,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * Every parameter has a default. onSubmitAction is a nested action decoded through the same
     * discriminator.
     */
    @Serializable
    @SerialName("openSearch")
    data class OpenSearch(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val inputText: String? = null,
        val onSubmitAction: ActionResponse? = null,
        val clear: Boolean? = null,
        val parameters: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * stationId is required. date stays a plain string, and nothing here parses it.
     */
    @Serializable
    @SerialName("openProgramGrid")
    data class OpenProgramGrid(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val stationId: String,
        val date: String? = null,
        val parameters: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * The JSON key "id" fills layoutId, as with OpenEdition's stationId. Everything other than the
     * id key is optional.
     */
    @Serializable
    @SerialName("openLayout")
    data class OpenLayout(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        @SerialName("id") val layoutId: String,
        val layoutTitle: String? = null,
        val options: OpenLayoutOptions? = null,
        val isCached: Boolean? = null,
        val parameters: Map<String, String>? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * url is required. payloadUrl decodes as null and hasInternalRedirection as false when absent.
     */
    @Serializable
    @SerialName("openExternalContent")
    data class OpenExternalContent(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val url: String,
        val payloadUrl: String? = null,
        val hasInternalRedirection: Boolean = false,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * body and widget are both optional. body is decoded through the Body hierarchy declared just
     * below.
     */
    @Serializable
    @SerialName("openSheet")
    data class OpenSheet(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val body: Body? = null,
        val widget: MessageResponse? = null,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse
    @JsonClassDiscriminator("type")
    @Serializable
    sealed interface Body {
        /**
         * Inside Body this class shadows kotlin.collections.List, so any other list-typed property
         * written within Body must qualify its type.
         */
        @Serializable
        data class List(val items: kotlinx.collections.immutable.ImmutableList<Item>) : Body
        /**
         * Item does not implement Body, so it is encoded as a plain object without a
         * discriminator. Its action is a full ActionResponse, decoded through the outer "type"
         * key.
         */
        @Serializable
        data class Item(val id: String, val label: String, val action: ActionResponse)
    }

    /**
     * Carries only the shared properties, and metadata and focusCallback have no defaults, so both
     * keys are required.
     */
    @Serializable
    @SerialName("selectLocalization")
    data class SelectLocalization(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * widget is a required CardItemResponse.Top embedded under the "widget" key. CardStory,
     * Highlight and Html follow the same pattern with their own widget types.
     */
    @Serializable
    @SerialName("cardTop")
    data class CardTop(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardItemResponse.Top,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * widget is a required CardStoryResponse. A payload without it fails to decode.
     */
    @Serializable
    @SerialName("cardStory")
    data class CardStory(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardStoryResponse,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * widget is a required HighlightResponse embedded in place.
     */
    @Serializable
    @SerialName("highlight")
    data class Highlight(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HighlightResponse,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse

    /**
     * widget is a required HtmlResponse, under the same "widget" key as the other widget-wrapping
     * actions.
     */
    @Serializable
    @SerialName("html")
    data class Html(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HtmlResponse,
        override val analytics: AnalyticsResponse? = null,
        override val accessibility: String? = null,
        override val localData: Map<String, String>? = null,
    ) : ActionResponse
}
