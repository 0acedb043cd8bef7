package layout

import app.update.AodClip
import app.builder.ContentListType
import app.builder.ContentUpdate
import app.builder.DownloadState
import app.builder.DslFactory
import app.builder.GroupItemType
import builder.Layout
import builder.Session
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ActionOrigin
import fr.talviren.domain.models.HighlightAppendInfo
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.TopBarMenuItem
import ids.AppLocale
import ids.LiveId
import kotlin.time.Duration
import kotlinx.datetime.LocalDate
import app.repository.AutoPlayRepository
import app.repository.ContentListRepository
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.repository.IsUserLoggedRepository
import app.repository.LocalListeningSyncStateRepository
import repositories.NotificationsRepository
import app.repository.PlayerStateRepository
import app.repository.ThemeRepository

/**
 * Builds Action values stamped with the last layout, session and origin set on this factory. That
 * state is shared by every call, so an action only reflects the context set before it was built;
 * changing the setters later does not alter actions already returned.
 */
class ActionFactory(
    private val autoPlayRepository: AutoPlayRepository,
    private val contentListRepository: ContentListRepository,
    private val downloadListStateRepository: DownloadListStateRepository,
    private val downloadStateRepository: DownloadStateRepository,
    private val isUserLoggedRepository: IsUserLoggedRepository,
    private val localListeningSyncStateRepository: LocalListeningSyncStateRepository,
    private val modelsFactory: DslFactory,
    private val notificationsRepository: NotificationsRepository,
    private val playerStateRepository: PlayerStateRepository,
    private val themeRepository: ThemeRepository,
) {
    /**
     * Null when nothing was set or when the last transform threw; actions are then built with a
     * null layout rather than failing.
     */
    private var currentLayout: Layout? = null
    private var currentSession: Session? = null
    /**
     * Stays Default until setOrigin is called, and is never reset afterwards, so a later action
     * keeps the last origin given.
     */
    private var origin: ActionOrigin = ActionOrigin.Default

    fun addRecentSearch(value: String): Action.RecentSearch.Add = Action.RecentSearch.Add(
        search = value,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun addTopBarMenu(menu: List<TopBarMenuItem>): Action.AddTopBarMenu = Action.AddTopBarMenu(
        items = menu,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun appendHighlight(highlightAppendInfo: HighlightAppendInfo): Action.AppendHighlight = Action.AppendHighlight(
        info = highlightAppendInfo
    )

    fun clearRecentSearches(): Action.RecentSearch.Clear = Action.RecentSearch.Clear(
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun displayLayout(layoutRequest: LayoutRequest): Action.DisplayLayout = Action.DisplayLayout(
        request = layoutRequest,
        layout = currentLayout,
        origin = origin,
        session = currentSession,
    )

    /**
     * The request is built from the current number of downloads, read at call time; an empty
     * download list gives a count of 0.
     */
    fun displayLayoutWithCount(): Action.DisplayLayout = Action.DisplayLayout(
        request = modelsFactory.layoutRequest { }.build(
            downloadListStateRepository.downloads().size
        ),
        layout = currentLayout,
        origin = origin,
        session = currentSession,
    )

    fun dismissPush(): Action.Push.Dismiss = Action.Push.Dismiss(
        layout = currentLayout,
        session = currentSession
    )

    /**
     * The current download state picks both the operation and the origin, so the action reflects
     * the state at the moment of the tap. Guests always get the promote screen instead.
     */
    fun downloadContent(contentId: String): Action =
        with(downloadStateRepository.state(contentId)) {
            Action.Download(
                operation = downloadAction(),
                contentId = contentId,
                layout = currentLayout,
                origin = contentKind(),
                session = currentSession,
            ).promoteIfGuest(
                allowGuest = false,
            )
        }

    /**
     * Whether this adds or removes depends on the id's current membership in that list. Only the
     * queue may be edited by guests; other list types send them to promote. A null metadata map
     * becomes an empty one.
     */
    fun editContentList(
        id: String,
        listType: ContentListType,
        metadata: Map<String, String>?,
    ): Action =
        Action.EditContentList(
            contentId = id,
            action = id.listAction(listType),
            listType = listType,
            metadata = metadata ?: emptyMap(),
            layout = currentLayout,
            session = currentSession,
        ).promoteIfGuest(
            allowGuest = (listType == ContentListType.Queue),
        )

    fun edition(layoutRequest: LayoutRequest.Dialog): Action.Open.Edition =
        Action.Open.Edition(
            navigation = layoutRequest,
            layout = currentLayout,
            origin = origin,
            session = currentSession,
        )

    // Guests are sent to the promote screen instead, unless allowGuest is set.
    private fun Action.promoteIfGuest(
        allowGuest: Boolean,
    ) = if (!isUserLoggedRepository.isLogged() && !allowGuest)
        /**
         * The promote action keeps the layout, origin and session of the action it replaces, and
         * the replaced action is handed to promotion().
         */
        Action.Open.Promote(
            account = modelsFactory.models().promotion(this),
            layout = this.layout,
            origin = this.origin,
            session = this.session,
        )
    else this

    fun executeSelection(): Action.Edition.ExecuteSelection = Action.Edition.ExecuteSelection(
        layout = currentLayout,
        session = currentSession,
    )

    fun fetchEpgDate(targetDate: LocalDate): Action.Epg.FetchDate = Action.Epg.FetchDate(
        date = targetDate,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun filter(
        id: String,
        params: Map<String, String>
    ): Action.Filter = Action.Filter(
        contentId = id,
        metadata = params,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun followOnBoardingStep(): Action.FollowOnBoardingStep = Action.FollowOnBoardingStep(
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    private fun DownloadState.downloadAction() = when (this) {
        // Only a download that has not started or has failed is added; Downloaded and InProgress
        // both map to Remove, so tapping during a download cancels it.
        DownloadState.NotStarted, DownloadState.Error ->
            Action.Download.Operation.Add

        else ->
            Action.Download.Operation.Remove
    }

    /**
     * Exhaustive over DownloadState, so a new state must be given an origin here before this
     * compiles.
     */
    private fun DownloadState.contentKind(): ActionOrigin = when (this) {
        is DownloadState.Downloaded -> ActionOrigin.Download.Downloaded
        is DownloadState.Error -> ActionOrigin.Download.Error
        is DownloadState.InProgress -> ActionOrigin.Download.InProgress
        is DownloadState.NotStarted -> ActionOrigin.Download.NotStarted
    }

    private fun String.isInList(type: ContentListType): Boolean =
        contentListRepository.ids(type).contains(this)

    /**
     * Both repositories must allow the id; either refusing makes the item count as premium in
     * selectItemInGroup.
     */
    private fun String.mayPlay(): Boolean =
        autoPlayRepository.isAllowed(this) && themeRepository.isAllowed(this)

    private fun String.listAction(type: ContentListType) = if (isInList(type))
        ContentUpdate.Remove
    else
        ContentUpdate.Add

    fun grantVendorPermission(vendorId: String): Action.GrantVendorPermission =
        Action.GrantVendorPermission(
            vendorId = vendorId,
            layout = currentLayout,
            origin = origin,
            session = currentSession
        )

    fun openAccount(
        params: AccountParams
    ): Action.Open.Account = Action.Open.Account(
        params = params,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openAlarm(): Action.Open.Alarm = Action.Open.Alarm(
        layout = currentLayout,
        origin = origin
    )

    fun openConsent(): Action.Open.Consent = Action.Open.Consent(
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openEpg(layoutRequest: LayoutRequest.Remote.Epg): Action.Open.Epg = Action.Open.Epg(
        navigation = layoutRequest,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openExternalContent(url: String): Action.Open.ExternalContent = Action.Open.ExternalContent(
        url = url,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openImage(id: String, caption: String): Action.Open.Image = Action.Open.Image(
        image = modelsFactory.models().image(id, caption),
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openLayout(layoutRequest: LayoutRequest): Action.Open.Layout =
        Action.Open.Layout(
            request = layoutRequest,
            layout = currentLayout,
            origin = origin,
            session = currentSession,
        )

    fun openLayoutForDownloads(): Action.Open.Layout =
        Action.Open.Layout(
            request = modelsFactory.layoutRequest { }.build(
                downloadListStateRepository.downloads().size
            ),
            layout = currentLayout,
            origin = origin,
            session = currentSession,
        )

    fun openNextFunnel(): Action.Open.NextFunnel = Action.Open.NextFunnel(
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openOfflineLibrary(): Action.Open.OfflineLibrary = Action.Open.OfflineLibrary(
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun openSearch(layoutRequest: LayoutRequest.Remote.Search): Action.Open.Search = Action.Open.Search(
        navigation = layoutRequest,
        layout = currentLayout,
        session = currentSession
    )

    fun openSettings(layoutRequest: LayoutRequest.Settings): Action.Open.Settings = Action.Open.Settings(
        config = layoutRequest,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    /**
     * Throws IllegalArgumentException when message is null, since the stand-by screen needs one to
     * show.
     */
    fun openStandBy(message: Message?): Action.Open.StandBy = Action.Open.StandBy(
        message = requireNotNull(message) { "Action.Open.StandBy unavailableMessage must not be null" },
        layout = currentLayout,
        origin = origin
    )

    fun openStory(layoutRequest: LayoutRequest.Dialog): Action.Open.Story = Action.Open.Story(
        navigation = layoutRequest,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    /**
     * Enabled is the inverse of the current global setting, so the action asks for the opposite
     * state; contentId does not affect which setting is read.
     */
    fun togglePushNewEpisode(id: String): Action.Toggle.Push.NewEpisode = Action.Toggle.Push.NewEpisode(
        layout = currentLayout,
        session = currentSession,
        contentId = id,
        isEnabled = !notificationsRepository.isNewEpisodeEnabled()
    )

    /**
     * Resumes from the locally stored progress for this id, or from zero when none is stored.
     */
    fun playAod(
        aodId: String,
        aodList: List<AodClip>
    ): Action.Play.Aod =
        Action.Play.Aod(
            contentId = aodId,
            clips = aodList,
            progress = localListeningSyncStateRepository.get(aodId)?.progress
                ?: Duration.ZERO,
            source = playState(aodId),
            layout = currentLayout,
            session = currentSession
        )

    /**
     * The single clip is both the one to play and the whole play list, and playback always starts
     * at zero rather than at any stored progress.
     */
    fun playAodClip(
        id: String,
        range: AodClip.Range?
    ): Action.Play.PlayAodClip = AodClip(
        contentId = id,
        range = range
    ).let { clip ->
        Action.Play.PlayAodClip(
            clip = clip,
            clips = listOf(AodClip(contentId = id, range = range)),
            progress = Duration.ZERO,
            layout = currentLayout,
            source = playState(id),
            origin = origin,
            session = currentSession,
        )
    }

    fun playLive(id: String): Action.Play.Live = Action.Play.Live(
        contentId = LiveId(id),
        source = playState(id),
        layout = currentLayout,
        session = currentSession
    )

    private fun playState(id: String): Action.Play.Source =
        playActionFor(id, playerStateRepository.state())

    /**
     * The layout is null both on the calendar action and on the dismiss action nested in its
     * message, unlike most actions here.
     */
    fun pushCalendar(
        requesterId: String,
        currentDate: LocalDate,
        dateRange: ClosedRange<LocalDate>,
    ): Action.Push.Calendar = Action.Push.Calendar(
        message = Message.DatePicker(
            requesterId,
            currentDate,
            dateRange,
            Action.Push.Dismiss(layout = null)
        ),
        layout = null,
        origin = origin,
        session = currentSession
    )

    fun reloadScreenLayout(layoutRequest: LayoutRequest): Action.Reload.ScreenLayout = Action.Reload.ScreenLayout(
        request = layoutRequest,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    fun reloadTabLayout(
        layoutRequest: LayoutRequest,
        tabKey: String
    ): Action.Reload.TabLayout =
        Action.Reload.TabLayout(
            tabId = tabKey,
            request = layoutRequest,
            layout = currentLayout,
            origin = origin,
            session = currentSession
        )

    /**
     * Throws IllegalArgumentException when message is null.
     */
    fun requestNotificationPermission(
        message: Message?,
    ): Action.RequestNotificationPermission = Action.RequestNotificationPermission(
        grantedMessage = requireNotNull(message) {
            "Action.RequireNotificationPermission grantedMessage must not be null"
        },
        layout = currentLayout,
        origin = origin,
        session = currentSession,
    )

    fun selectItemInGroup(
        id: String,
        groupId: String,
        type: GroupItemType,
    ): Action.SelectItemInGroup = Action.SelectItemInGroup(
        itemId = id,
        groupId = groupId,
        isPremium = !id.mayPlay(),
        type = type,
        layout = currentLayout,
        origin = origin,
        session = currentSession,
    )

    fun selectLocale(id: String): Action.SelectLocale = Action.SelectLocale(
        locale = AppLocale(id),
        layout = currentLayout,
        origin = origin,
        session = currentSession,
    )

    fun selectRecentSearch(content: String): Action.RecentSearch.SelectItem = Action.RecentSearch.SelectItem(
        search = content,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    /**
     * Any exception from transform is swallowed and clears the current layout to null instead of
     * keeping the previous one.
     */
    fun <T> setCurrentLayout(value: T, transform: (T) -> Layout) {
        currentLayout = runCatching { transform(value) }.getOrNull()
    }

    fun setCurrentLayout(block: () -> Layout) {
        setCurrentLayout(Unit) { block() }
    }

    /**
     * As with the layout, a throwing transform clears the session to null.
     */
    fun <T> setCurrentSession(value: T, transform: (T) -> Session) {
        currentSession = runCatching { transform(value) }.getOrNull()
    }

    /**
     * Each call replaces the origin for every action built after it.
     */
    fun setOrigin(value: String) {
        origin = ActionOrigin.Value(name = value)
    }

    fun share(id: String): Action.Share = Action.Share(
        value = id,
        layout = currentLayout,
        origin = origin,
        session = currentSession
    )

    /**
     * The builder runs right away. A null result or any exception becomes Action.None, so toggling
     * selection never fails because of the deferred action.
     */
    fun toggleEditionSelection(
        contentId: String,
        deferredActionBuilder: () -> Action?
    ): Action.Edition.ToggleSelection = Action.Edition.ToggleSelection(
        layout = currentLayout,
        session = currentSession,
        itemId = contentId,
        action = runCatching { requireNotNull(deferredActionBuilder()) }.getOrDefault(Action.None)
    )

    /**
     * Enabled is the inverse of the current auto-play setting for this id.
     */
    fun toggleOptions(id: String): Action.Toggle = Action.Toggle.Options(
        layout = currentLayout,
        session = currentSession,
        contentId = id,
        enabled = !autoPlayRepository.isEnabled(id)
    )

    /**
     * Requests the opposite of the current podcast notification setting for this id.
     */
    fun togglePushPodcast(id: String): Action.Toggle.Push.Podcast = Action.Toggle.Push.Podcast(
        layout = currentLayout,
        contentId = id,
        isEnabled = !notificationsRepository.isPodcastEnabled(id)
    )

    /**
     * The selection setting is global, so the id only names the item and does not affect the state
     * read.
     */
    fun togglePushSelection(id: String): Action.Toggle.Push.Selection = Action.Toggle.Push.Selection(
        layout = currentLayout,
        contentId = id,
        isEnabled = !notificationsRepository.isSelectionEnabled()
    )

    /**
     * Exhaustive over Message; a new message type must be mapped here.
     */
    fun messageAction(message: Message): Action = when (message) {
        is Message.BottomSheet -> message.sheetAction()
        is Message.Dialog -> message.dialogAction()
        is Message.None -> Action.None
        is Message.SnackBar -> Action.Push.SnackBar(
            message = message,
            layout = currentLayout,
            origin = origin,
            session = currentSession
        )

        is Message.DatePicker -> message.pushCalendar()
    }

    private fun Message.Dialog.dialogAction(): Action =
        Action.Push.Alert(
            message = this,
            layout = currentLayout,
            origin = origin,
            session = currentSession,
        )

    private fun Message.BottomSheet.sheetAction(): Action =
        Action.Push.Sheet(
            message = this,
            layout = currentLayout,
            origin = origin,
            session = currentSession,
        )

    /**
     * Goes through pushCalendar so a date-picker message yields the same calendar action, with
     * null layouts, as a direct call.
     */
    private fun Message.DatePicker.pushCalendar(): Action =
        pushCalendar(
            requesterId = requesterId,
            currentDate = currentDate,
            dateRange = dateRange,
        )
}
