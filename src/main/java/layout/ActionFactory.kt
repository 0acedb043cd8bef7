/*
 * Builds the app's Action values, stamping most of them with shared analytics, an origin label and
 * session data held in three mutable fields. Callers set those fields through setCurrentLayout,
 * setCurrentSession and setOrigin; every factory method reads them at call time, so an action
 * built before a setter runs keeps the older values. Several methods read repositories to pick a
 * variant: download state picks add or remove, list membership picks the list action, player state
 * picks the playback action, and notification or auto-play flags set toCheck. Download and most
 * list edits pass through promoteIfGuest, and messageAction maps each Message kind to its push
 * action.
 */
package layout

import app.update.AodClip
import app.builder.ContentListType
import app.builder.ActionKind
import app.builder.ContentUpdate
import app.builder.DownloadState
import app.builder.DslFactory
import app.builder.GroupItemType
import app.builder.Analytics
import app.layout5.playActionFor
import app.builder.LocalData
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ActionOrigin
import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Message
import app.builder.Button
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
import app.repository.NotificationsRepository
import app.repository.PlayerStateRepository
import app.repository.ThemeRepository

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
     * Last Analytics produced by setCurrentLayout; null before the first call or after a transform
     * that threw, and that null is passed on as the analytics of every action built meanwhile.
     */
    private var currentLayout: Analytics? = null
    /**
     * Last LocalData produced by setCurrentSession, with the same null rules as currentLayout.
     */
    private var currentSession: LocalData? = null
    /**
     * Stays Unspecified until setOrigin is called, and is never reset afterwards, so a later action
     * keeps the last origin given.
     */
    private var origin: ActionOrigin = ActionOrigin.Unspecified

    fun addRecentSearch(value: String): Action.RecentSearch.Add = Action.RecentSearch.Add(
        value = value,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun addTopBarMenu(menu: List<Button>): Action.AddTopBarMenu = Action.AddTopBarMenu(
        buttons = menu,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * Unlike its neighbours, this action carries only the appendable info, with no analytics,
     * origin or session.
     */
    fun appendHighlight(highlightAppendInfo: Appendable): Action.AppendHighlight = Action.AppendHighlight(
        highlightAppendInfo = highlightAppendInfo
    )

    fun clearRecentSearches(): Action.RecentSearch.Clear = Action.RecentSearch.Clear(
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun displayLayout(layoutRequest: LayoutRequest): Action.DisplayLayout = Action.DisplayLayout(
        request = layoutRequest,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession,
    )

    /**
     * The downloads request is sized by the download count read now; with three downloads in the
     * repository this calls createDownloads(3). openLayoutForDownloads builds the same request but
     * wraps it in Action.Open.Layout.
     */
    fun displayLayoutWithCount(): Action.DisplayLayout = Action.DisplayLayout(
        request = modelsFactory.layoutRequest { }.createDownloads(
            downloadListStateRepository.downloads.size
        ),
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession,
    )

    /**
     * Carries no accessibility, so the origin label is not attached to a dismiss.
     */
    fun dismissPush(): Action.Push.Dismiss = Action.Push.Dismiss(
        analytics = currentLayout,
        localData = currentSession
    )

    /**
     * The download state is read once, and the with-scope makes downloadAction() and contentKind()
     * run on that same snapshot. Accessibility here is the download kind rather than origin, and
     * allowGuest is false, so a guest always gets the promote screen instead.
     */
    fun downloadContent(contentId: String): Action =
        with(downloadStateRepository.getDownloadState(contentId)) {
            Action.Download(
                downloadAction = downloadAction(),
                contentId = contentId,
                analytics = currentLayout,
                accessibility = contentKind(),
                localData = currentSession,
            ).promoteIfGuest(
                allowGuest = false,
            )
        }

    /**
     * The action is Remove when the id is already in the list of that type and Add otherwise; null
     * metadata becomes an empty map. Only Queue edits are let through for guests.
     */
    fun editContentList(
        id: String,
        listType: ContentListType,
        metadata: Map<String, String>?,
    ): Action =
        Action.EditContentList(
            contentId = id,
            actionType = id.listAction(listType),
            contentListType = listType,
            params = metadata ?: emptyMap(),
            analytics = currentLayout,
            localData = currentSession,
        ).promoteIfGuest(
            allowGuest = (listType == ContentListType.Queue),
        )

    fun edition(layoutRequest: LayoutRequest.Dialog): Action.Open.Edition =
        Action.Open.Edition(
            layoutRequest = layoutRequest,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession,
        )

    // Guests are sent to the promote screen instead, unless allowGuest is set.
    private fun Action.promoteIfGuest(
        allowGuest: Boolean,
    ) = if (!isUserLoggedRepository.isLoggedIn && !allowGuest)
        /**
         * The original action is embedded in the action dialog, and analytics, accessibility and
         * localData are copied from it rather than from the current fields, so a download's
         * state-based accessibility survives the swap.
         */
        Action.Open.Promote(
            layoutRequest = modelsFactory.layoutRequest().createActionDialog(this),
            analytics = this.analytics,
            accessibility = this.accessibility,
            localData = this.localData,
        )
    else this

    fun executeSelection(): Action.Edition.ExecuteSelection = Action.Edition.ExecuteSelection(
        analytics = currentLayout,
        localData = currentSession,
    )

    fun fetchEpgDate(targetDate: LocalDate): Action.Epg.FetchDate = Action.Epg.FetchDate(
        date = targetDate,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun filter(
        id: String,
        params: Map<String, String>
    ): Action.Filter = Action.Filter(
        id = id,
        params = params,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun followOnBoardingStep(): Action.FollowOnBoardingStep = Action.FollowOnBoardingStep(
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * NotStarted and Error both lead to Add, so a failed download can be requested again;
     * InProgress and Downloaded fall to Remove. Because of the else branch, any new DownloadState
     * also maps to Remove without a compile error.
     */
    private fun DownloadState.downloadAction() = when (this) {
        DownloadState.NotStarted, DownloadState.Error ->
            Action.Download.DownloadAction.Add

        else ->
            Action.Download.DownloadAction.Remove
    }

    /**
     * This when has no else, so a new DownloadState subtype will not compile here until it gets
     * its own branch.
     */
    private fun DownloadState.contentKind(): ActionOrigin = when (this) {
        is DownloadState.Downloaded -> ActionOrigin.ContentAction.Downloaded
        is DownloadState.Error -> ActionOrigin.ContentAction.DownloadError
        is DownloadState.InProgress -> ActionOrigin.ContentAction.DownloadInProgress
        is DownloadState.NotStarted -> ActionOrigin.ContentAction.DownloadNoStarted
    }

    /**
     * Fetches the whole list of that type on each call and checks it for this exact id.
     */
    private fun String.isInList(type: ContentListType): Boolean =
        contentListRepository.getContentList(type).contains(this)

    /**
     * A group item is checked when it is the selected auto-play or theme choice (as ButtonBuilder
     * checks its radio items).
     */
    private fun String.isCheckedInGroup(): Boolean =
        autoPlayRepository.isAutoPlay(this) || themeRepository.isThemeSelected(this)

    /**
     * Decided from current repository contents, so two calls around a list change can return
     * different kinds.
     */
    private fun String.listAction(type: ContentListType) = if (isInList(type))
        ActionKind.Remove
    else
        ActionKind.Add

    fun grantVendorPermission(vendorId: String): Action.GrantVendorPermission =
        Action.GrantVendorPermission(
            id = vendorId,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession
        )

    fun openAccount(
        params: AccountParams
    ): Action.Open.Account = Action.Open.Account(
        accountParams = params,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * Built without localData, so session data never reaches this action.
     */
    fun openAlarm(): Action.Open.Alarm = Action.Open.Alarm(
        analytics = currentLayout,
        accessibility = origin
    )

    fun openConsent(): Action.Open.Consent = Action.Open.Consent(
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun openEpg(layoutRequest: LayoutRequest.Remote.Epg): Action.Open.Epg = Action.Open.Epg(
        layoutRequest = layoutRequest,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun openExternalContent(url: String): Action.Open.ExternalContent = Action.Open.ExternalContent(
        url = url,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun openImage(id: String, caption: String): Action.Open.Image = Action.Open.Image(
        layoutRequest = modelsFactory.layoutRequest().createCaptionDialog(id, caption),
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun openLayout(layoutRequest: LayoutRequest): Action.Open.Layout =
        Action.Open.Layout(
            layoutRequest = layoutRequest,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession,
        )

    fun openLayoutForDownloads(): Action.Open.Layout =
        Action.Open.Layout(
            layoutRequest = modelsFactory.layoutRequest { }.createDownloads(
                downloadListStateRepository.downloads.size
            ),
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession,
        )

    fun openNextFunnel(): Action.Open.NextFunnel = Action.Open.NextFunnel(
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun openOfflineLibrary(): Action.Open.OfflineLibrary = Action.Open.OfflineLibrary(
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * Built without accessibility, so the origin label is not attached to a search.
     */
    fun openSearch(layoutRequest: LayoutRequest.Remote.Search): Action.Open.Search = Action.Open.Search(
        layoutRequest = layoutRequest,
        analytics = currentLayout,
        localData = currentSession
    )

    fun openSettings(layoutRequest: LayoutRequest.Settings): Action.Open.Settings = Action.Open.Settings(
        layoutRequest = layoutRequest,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * A null message throws IllegalArgumentException with the given text instead of building the
     * action.
     */
    fun openStandBy(message: Message?): Action.Open.StandBy = Action.Open.StandBy(
        unavailableMessage = requireNotNull(message) { "Action.Open.StandBy unavailableMessage must not be null" },
        analytics = currentLayout,
        accessibility = origin
    )

    fun openStory(layoutRequest: LayoutRequest.Dialog): Action.Open.Story = Action.Open.Story(
        layoutRequest = layoutRequest,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * toCheck is the inverse of the global new-episode setting; the id is only carried along and
     * plays no part in the check.
     */
    fun togglePushNewEpisode(id: String): Action.Toggle.Push.NewEpisode = Action.Toggle.Push.NewEpisode(
        analytics = currentLayout,
        localData = currentSession,
        contentId = id,
        toCheck = !notificationsRepository.isEnabled()
    )

    /**
     * Playback resumes from the locally synced progress for this id, or from Duration.ZERO when no
     * listening is recorded; the play or pause choice comes from playState.
     */
    fun playAod(
        aodId: String,
        aodList: List<AodClip>
    ): Action.Play.Aod =
        Action.Play.Aod(
            aodId = aodId,
            aodList = aodList,
            startPosition = localListeningSyncStateRepository.findListening(aodId)?.progress
                ?: Duration.ZERO,
            playbackAction = playState(aodId),
            analytics = currentLayout,
            localData = currentSession
        )

    /**
     * The clip is built once for aodClip and again for a one-item playlist with equal id and
     * range. Unlike playAod, the start is always zero and saved progress is ignored.
     */
    fun playAodClip(
        id: String,
        range: AodClip.Range?
    ): Action.Play.PlayAodClip = AodClip(
        id = id,
        range = range
    ).let { clip ->
        Action.Play.PlayAodClip(
            aodClip = clip,
            playlist = listOf(AodClip(id = id, range = range)),
            startPosition = Duration.ZERO,
            analytics = currentLayout,
            playbackAction = playState(id),
            accessibility = origin,
            localData = currentSession,
        )
    }

    /**
     * The raw id is wrapped in LiveId for the station, while playState receives the plain string.
     */
    fun playLive(id: String): Action.Play.Live = Action.Play.Live(
        stationId = LiveId(id),
        playbackAction = playState(id),
        analytics = currentLayout,
        localData = currentSession
    )

    /**
     * Delegates to playActionFor with a snapshot of the player state taken at this call.
     */
    private fun playState(id: String): Action.Play.PlaybackAction =
        playActionFor(id, playerStateRepository.getCurrentState())

    /**
     * Analytics is null here whatever currentLayout holds, both on the push and on the nested
     * Dismiss, which gets no origin or session either.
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
            Action.Push.Dismiss(analytics = null)
        ),
        analytics = null,
        accessibility = origin,
        localData = currentSession
    )

    fun reloadScreenLayout(layoutRequest: LayoutRequest): Action.Reload.ScreenLayout = Action.Reload.ScreenLayout(
        layoutRequest = layoutRequest,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    fun reloadTabLayout(
        layoutRequest: LayoutRequest,
        tabKey: String
    ): Action.Reload.TabLayout =
        Action.Reload.TabLayout(
            tabKey = tabKey,
            layoutRequest = layoutRequest,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession
        )

    /**
     * As with openStandBy, a null message throws IllegalArgumentException rather than producing an
     * action.
     */
    fun requestNotificationPermission(
        message: Message?,
    ): Action.RequestNotificationPermission = Action.RequestNotificationPermission(
        grantedMessage = requireNotNull(message) {
            "Action.RequireNotificationPermission grantedMessage must not be null"
        },
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession,
    )

    fun selectItemInGroup(
        id: String,
        groupId: String,
        type: GroupItemType,
    ): Action.SelectItemInGroup = Action.SelectItemInGroup(
        id = id,
        groupId = groupId,
        checked = id.isCheckedInGroup(),
        type = type,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession,
    )

    fun selectLocale(id: String): Action.SelectLocale = Action.SelectLocale(
        id = AppLocale(id),
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession,
    )

    fun selectRecentSearch(content: String): Action.RecentSearch.SelectItem = Action.RecentSearch.SelectItem(
        content = content,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * runCatching swallows any exception from transform and stores null, so a failing transform
     * clears the previous value instead of keeping it.
     */
    fun <T> setCurrentLayout(value: T, transform: (T) -> Analytics) {
        currentLayout = runCatching { transform(value) }.getOrNull()
    }

    /**
     * Reuses the generic overload with Unit as a dummy value, so the same failure rule applies.
     */
    fun setCurrentLayout(block: () -> Analytics) {
        setCurrentLayout(Unit) { block() }
    }

    /**
     * A throwing transform stores null and drops the earlier session.
     */
    fun <T> setCurrentSession(value: T, transform: (T) -> LocalData) {
        currentSession = runCatching { transform(value) }.getOrNull()
    }

    /**
     * Every later action that uses origin carries this label; no method sets it back to
     * Unspecified.
     */
    fun setOrigin(value: String) {
        origin = ActionOrigin.Label(value = value)
    }

    fun share(id: String): Action.Share = Action.Share(
        id = id,
        analytics = currentLayout,
        accessibility = origin,
        localData = currentSession
    )

    /**
     * A builder that returns null or throws yields Action.None, since runCatching also catches the
     * exception from requireNotNull.
     */
    fun toggleEditionSelection(
        contentId: String,
        deferredActionBuilder: () -> Action?
    ): Action.Edition.ToggleSelection = Action.Edition.ToggleSelection(
        analytics = currentLayout,
        localData = currentSession,
        contentId = contentId,
        deferredAction = runCatching { requireNotNull(deferredActionBuilder()) }.getOrDefault(Action.None)
    )

    /**
     * toCheck is the inverse of whether this id is the current auto-play choice, so the action
     * asks for the opposite state.
     */
    fun toggleOptions(id: String): Action.Toggle = Action.Toggle.Options(
        analytics = currentLayout,
        localData = currentSession,
        contentId = id,
        toCheck = !autoPlayRepository.isAutoPlay(id)
    )

    /**
     * Carries neither accessibility nor localData; toCheck inverts the subscription state for this
     * id.
     */
    fun togglePushPodcast(id: String): Action.Toggle.Push.Podcast = Action.Toggle.Push.Podcast(
        analytics = currentLayout,
        contentId = id,
        toCheck = !notificationsRepository.isSubscribed(id)
    )

    /**
     * toCheck inverts the global selection setting, and the id does not affect it.
     */
    fun togglePushSelection(id: String): Action.Toggle.Push.Selection = Action.Toggle.Push.Selection(
        analytics = currentLayout,
        contentId = id,
        toCheck = !notificationsRepository.isSelectionEnabled()
    )

    /**
     * Message.None maps to Action.None; the other kinds each become a push action stamped with the
     * current fields.
     */
    fun messageAction(message: Message): Action = when (message) {
        is Message.BottomSheet -> message.sheetAction()
        is Message.Dialog -> message.dialogAction()
        is Message.None -> Action.None
        is Message.SnackBar -> Action.Push.SnackBar(
            message = message,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession
        )

        is Message.DatePicker -> message.pushCalendar()
    }

    private fun Message.Dialog.dialogAction(): Action =
        Action.Push.Alert(
            message = this,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession,
        )

    private fun Message.BottomSheet.sheetAction(): Action =
        Action.Push.Sheet(
            message = this,
            analytics = currentLayout,
            accessibility = origin,
            localData = currentSession,
        )

    /**
     * Rebuilds a new DatePicker from this message's fields through pushCalendar, so its own
     * dismiss action is replaced by a fresh one with null analytics.
     */
    private fun Message.DatePicker.pushCalendar(): Action =
        pushCalendar(
            requesterId = requesterId,
            currentDate = currentDate,
            dateRange = dateRange,
        )
}
