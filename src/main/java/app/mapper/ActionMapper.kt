/*
 * Converts zenreto ActionResponse values into domain Action objects. mapAction first builds an
 * action factory from DslFactory, applying whichever analytics, accessibility and local data the
 * response carries. It then picks the one factory method that matches the response subtype. Nested
 * parts are handed to other mappers: layout requests to ActionLayoutRequestMapper, messages to
 * MessageMapper, buttons to ButtonMapper, and clip ranges and preference types to their own
 * mappers. Several subtypes map to null, and account and edition-selection actions map their
 * follow-up action through mapAction again.
 */
package app.mapper

import app.builder.ContentListType
import app.builder.DslFactory
import app.update.AodClip
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import zenreto.models.ActionResponse

/**
 * Keeps no state between calls besides the two lazily obtained mappers, and mapAction is its only
 * public method, so one instance can map any number of responses in turn.
 */
class ActionMapper(
    private val modelsFactory: DslFactory,
    private val analyticsMapper: AnalyticsMapper,
    private val aodClipRangeMapper: AodClipRangeMapper,
    private val layoutRequestMapper: ActionLayoutRequestMapper,
    private val buttonMapperProvider: Database,
    private val messageMapperProvider: MessageMapperProvider,
    private val localDataMapper: LocalDataMapper,
    private val preferenceTypeMapper: PreferenceTypeMapper,
) {

    // Both mappers are resolved on first use
    private val messageMapper: MessageMapper by lazy { messageMapperProvider.get() }
    /**
     * Read from the provider's buttonMapper property. Only AddTopBarMenu uses it, and mapNotNull
     * drops any trailing action that toButton cannot turn into a button.
     */
    private val buttonMapper: ButtonMapper by lazy { buttonMapperProvider.buttonMapper }

    /**
     * Forwards to the layout request mapper and maps again on every call. The layout branches
     * below cast its result to the LayoutRequest subtype their factory method needs.
     */
    private fun ActionResponse.toLayoutRequest() = layoutRequestMapper.map(this)

    /**
     * Returns null for Unsupported and the widget-only responses, and for OpenModal or OpenSheet when the message
     * mapper yields null. SignIn, SignUp and ToggleEditionSelection recurse into this method for
     * nested actions, so a deeply nested onSuccess chain recurses once per level.
     */
    fun mapAction(actionResponse: ActionResponse): Action? {
        // The factory is built before the subtype is known, so this setup runs even for responses
        // that end up as null. DismissModal builds Action.Push.Dismiss directly and does not use
        // the factory, so none of these settings reach that action.
        val actionFactory = modelsFactory.action {
            actionResponse.analytics?.let {
                // Passes the raw analytics together with a reference to
                // AnalyticsMapper.mapAnalytics instead of a mapped value, which leaves the
                // conversion to setCurrentLayout.
                setCurrentLayout(it, analyticsMapper::mapAnalytics)
            }
            actionResponse.accessibility?.let {
                setOrigin(it)
            }
            actionResponse.localData?.let {
                setCurrentSession(it, localDataMapper::toLocalData)
            }
        }
        // A when expression without an else branch, so the compiler requires a branch for every
        // ActionResponse subtype, and adding a subtype means adding a case here. Casts such as
        // LayoutRequest.Dialog require the layout mapper to return that subtype for that response;
        // any other subtype throws ClassCastException. Queue passes an empty params map, whereas
        // Bookmark, Favorite and Follow forward the response params. PlayAod wraps its id in a
        // single AodClip with a null range. A missing message drops OpenModal or OpenSheet
        // entirely, but RequestNotificationPermission and StandByOverlay still build their action
        // with a null message. For SignIn, a missing onSuccess or one that maps to null both
        // become Action.None: for example, an onSuccess of Unsupported returns null here and is
        // replaced by Action.None. ToggleEditionSelection passes a lambda, so deferredAction is
        // mapped only when the factory invokes it.
        return when (actionResponse) {
            is ActionResponse.AddTopBarMenu -> actionFactory.addTopBarMenu(actionResponse.trailingActions.mapNotNull(buttonMapper::toButton))
            is ActionResponse.Bookmark -> actionFactory.editContentList(actionResponse.id, ContentListType.Bookmark, actionResponse.params)
            is ActionResponse.DisplayDownloadList -> actionFactory.displayLayoutWithCount()
            is ActionResponse.DisplayLayout -> actionFactory.displayLayout(actionResponse.toLayoutRequest())
            is ActionResponse.Filter -> actionFactory.filter(actionResponse.factoryId, actionResponse.params)
            is ActionResponse.GrantVendorPermissionAction -> actionFactory.grantVendorPermission(actionResponse.id)
            is ActionResponse.Download -> actionFactory.downloadContent(actionResponse.id)
            is ActionResponse.DismissModal -> Action.Push.Dismiss(null)
            is ActionResponse.Dismiss -> actionFactory.dismissPush()
            is ActionResponse.Favorite -> actionFactory.editContentList(actionResponse.id, ContentListType.Favorite, actionResponse.params)
            is ActionResponse.FollowAction -> actionFactory.editContentList(actionResponse.id, ContentListType.Follow, actionResponse.params)
            is ActionResponse.FollowOnBoardingStepAction -> actionFactory.followOnBoardingStep()
            is ActionResponse.RequestNotificationPermission -> actionFactory.requestNotificationPermission(actionResponse.grantedMessage?.let(messageMapper::mapMessage))
            is ActionResponse.OpenLayout -> actionFactory.openLayout(actionResponse.toLayoutRequest())
            is ActionResponse.OpenModal -> actionResponse.widget?.let(messageMapper::mapMessage)?.let { actionFactory.messageAction(it) }
            is ActionResponse.OpenConsent -> actionFactory.openConsent()
            is ActionResponse.OpenEdition -> actionFactory.edition(actionResponse.toLayoutRequest() as LayoutRequest.Dialog)
            is ActionResponse.OpenNextFunnel -> actionFactory.openNextFunnel()
            is ActionResponse.OpenProgramGrid -> actionFactory.openEpg(actionResponse.toLayoutRequest() as LayoutRequest.Remote.Epg)
            is ActionResponse.OpenSearch -> actionFactory.openSearch(actionResponse.toLayoutRequest() as LayoutRequest.Remote.Search)
            is ActionResponse.OpenSettings -> actionFactory.openSettings(actionResponse.toLayoutRequest() as LayoutRequest.Settings)
            is ActionResponse.OpenSettingsRecommendation -> actionFactory.openSettings(actionResponse.toLayoutRequest() as LayoutRequest.Settings)
            is ActionResponse.OpenSheet -> actionResponse.widget?.let(messageMapper::mapMessage)?.let { actionFactory.messageAction(it) }
            is ActionResponse.StoryOverlay -> actionFactory.openStory(actionResponse.toLayoutRequest() as LayoutRequest.Dialog)
            is ActionResponse.StandByOverlay -> actionFactory.openStandBy(actionResponse.unavailableMessage?.let(messageMapper::mapMessage))
            is ActionResponse.OpenExternalContent -> actionFactory.openExternalContent(actionResponse.url)
            is ActionResponse.OpenDownloadList -> actionFactory.openLayoutForDownloads()
            is ActionResponse.OpenAlarm -> actionFactory.openAlarm()
            is ActionResponse.OpenImage -> actionFactory.openImage(actionResponse.id, actionResponse.caption)
            is ActionResponse.Queue -> actionFactory.editContentList(actionResponse.id, ContentListType.Queue, emptyMap())
            is ActionResponse.Unsupported, is ActionResponse.CardStory, is ActionResponse.CardTop,
            is ActionResponse.Highlight, is ActionResponse.Html, is ActionResponse.SelectLocalization -> null
            // The link is what a user shares; a share without one gives no action.
            is ActionResponse.Share -> actionResponse.url?.let(actionFactory::share)
            is ActionResponse.SelectLocale -> actionFactory.selectLocale(actionResponse.id)
            is ActionResponse.PlayAod -> actionFactory.playAod(actionResponse.id, listOf(AodClip(actionResponse.id, null)))
            is ActionResponse.PlayAodClip -> actionFactory.playAodClip(actionResponse.id, actionResponse.range?.let(aodClipRangeMapper::mapAodClipRange))
            is ActionResponse.PlayLive -> actionFactory.playLive(actionResponse.id)
            is ActionResponse.SignIn -> actionFactory.openAccount(AccountParams.SignIn(actionResponse.shouldGoBack, actionResponse.onSuccess?.let { mapAction(it) } ?: Action.None, actionResponse.isFocusingInput))
            is ActionResponse.SignUp -> actionFactory.openAccount(AccountParams.SignUp(actionResponse.shouldGoBack, actionResponse.onSuccess?.let { mapAction(it) } ?: Action.None, actionResponse.isFocusingInput))
            is ActionResponse.ToggleAutoPlay -> actionFactory.toggleOptions(actionResponse.id)
            is ActionResponse.ToggleNewEpisodes -> actionFactory.togglePushNewEpisode(actionResponse.id)
            is ActionResponse.TogglePodcast -> actionFactory.togglePushPodcast(actionResponse.id)
            is ActionResponse.ToggleSelection -> actionFactory.togglePushSelection(actionResponse.id)
            is ActionResponse.SelectItemInGroup -> actionFactory.selectItemInGroup(actionResponse.id, actionResponse.groupId, preferenceTypeMapper.map(actionResponse))
            is ActionResponse.ToggleEditionSelection -> actionFactory.toggleEditionSelection(actionResponse.contentId) { mapAction(actionResponse.deferredAction) }
            is ActionResponse.SubmitEditionSelection -> actionFactory.executeSelection()
        }
    }
}
