package fr.talviren.domain.models

import app.builder.ActionKind
import app.builder.Analytics
import app.builder.Button
import app.builder.CardBase
import app.builder.ContentListType
import app.builder.GroupItemType
import app.builder.LocalData
import app.update.AodClip
import kotlinx.datetime.LocalDate
import ids.AppLocale
import ids.LiveId
import fr.talviren.domain.models.ActionMappers.toDomainAction
import fr.talviren.domain.models.ActionMappers.toPlayState
import kotlin.time.Duration

/**
 * Sealed, so a when over Action and its nested sealed interfaces can be exhaustive, and every such
 * when must handle a new subtype. Each action carries an origin, optional analytics and optional
 * local data.
 */
sealed interface Action : CardBase {
    /**
     * Several subtypes fix or derive this value instead of taking it as a parameter, such as
     * Search, EditContentList, Toggle and Play.
     */
    val accessibility: ActionOrigin
    val analytics: Analytics?
    val localData: LocalData?

    /**
     * Replaces the current screen with the layout of [request].
     */
    data class DisplayLayout(
        val request: LayoutRequest,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Nothing action.
     */
    data object None : Action {
        /**
         * None carries no analytics, no local data and an Unspecified origin. As an object, every
         * reference is the same instance.
         */
        override val analytics: Analytics? = null
        override val accessibility: ActionOrigin = ActionOrigin.Unspecified
        override val localData: LocalData? = null
    }

    /**
     * Open action.
     */
    sealed interface Open : Action {
        /**
         * Opens the search layout.
         *
         * @param layoutRequest the [LayoutRequest.Remote.Search] to open.
         */
        data class Search(
            val layoutRequest: LayoutRequest.Remote.Search,
            override val analytics: Analytics?,
            override val localData: LocalData?,
        ) : Open {
            /**
             * Search always reports ContentAction.Search. Callers cannot choose an origin, and the
             * value does not take part in equality.
             */
            override val accessibility: ActionOrigin = ActionOrigin.ContentAction.Search
        }

        /**
         * Opens the program guide.
         *
         * @param layoutRequest the [LayoutRequest.Remote.Epg] to open.
         */
        data class Epg(
            val layoutRequest: LayoutRequest.Remote.Epg,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the edition dialog.
         *
         * @param layoutRequest the [LayoutRequest.Dialog] to open.
         */
        data class Edition(
            val layoutRequest: LayoutRequest.Dialog,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens an image dialog.
         *
         * @param layoutRequest the [LayoutRequest.Dialog] to open.
         */
        data class Image(
            val layoutRequest: LayoutRequest.Dialog,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens a story page.
         *
         * @param layoutRequest the [LayoutRequest.Dialog] to open.
         */
        data class Story(
            val layoutRequest: LayoutRequest.Dialog,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens a promotion dialog.
         *
         * @param layoutRequest the [LayoutRequest.Dialog] to open.
         */
        data class Promote(
            val layoutRequest: LayoutRequest.Dialog,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the settings screen.
         *
         * @param layoutRequest the [LayoutRequest.Settings] to open.
         */
        data class Settings(
            val layoutRequest: LayoutRequest.Settings,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the [LayoutRequest.Local.OfflineLibrary].
         */
        data class OfflineLibrary(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open {
            /**
             * Always the same OfflineLibrary request, so two OfflineLibrary actions are equal
             * whenever analytics, accessibility and localData match.
             */
            val library: LayoutRequest.Local.OfflineLibrary = LayoutRequest.Local.OfflineLibrary
        }

        /**
         * Called when the account is unavailable.
         *
         * @param unavailableMessage the message to display to the user.
         */
        data class StandBy(
            val unavailableMessage: Message,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData? = null,
        ) : Open

        /**
         * Opens the given layout.
         *
         * @param layoutRequest the [LayoutRequest] to open.
         */
        data class Layout(
            val layoutRequest: LayoutRequest,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the account page.
         *
         * @param accountParams the parameters to open the associated account page
         */
        data class Account(
            val accountParams: AccountParams,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the consent page.
         */
        data class Consent(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens an external URL.
         *
         * @param url the URL to open.
         */
        data class ExternalContent(
            val url: String,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open

        /**
         * Opens the alarm.
         */
        data class Alarm(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
        ) : Open {
            /**
             * Alarm never carries local data, since its constructor has no localData parameter.
             */
            override val localData: LocalData? = null
        }

        /**
         * Opens the next step of the funnel.
         */
        data class NextFunnel(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Open
    }

    /**
     * Edits a content list.
     */
    data class EditContentList(
        val contentId: String,
        val actionType: ActionKind,
        val contentListType: ContentListType,
        val params: Map<String, Any>,
        override val analytics: Analytics?,
        override val localData: LocalData?,
    ) : Action {
        /**
         * Derived once at construction from contentListType and actionType. It is declared in the
         * body, so equals, hashCode, toString and the component functions leave it out. A copy
         * still recomputes it, because it reads only constructor values.
         */
        override val accessibility: ActionOrigin = toDomainAction(contentListType, actionType)
    }

    /**
     * Propagates a [Toggle] action.
     */
    sealed interface Toggle : Action {
        val contentId: String
        val isChecked: Boolean

        /**
         * Recomputed on every read from isChecked: true gives ContentAction.Check and false gives
         * ContentAction.UnCheck. Implementers supply only isChecked and cannot pass an origin of
         * their own.
         */
        override val accessibility: ActionOrigin
            get() = if (isChecked) {
                ActionOrigin.ContentAction.Check
            } else {
                ActionOrigin.ContentAction.UnCheck
            }

        sealed interface Push : Toggle {
            data class NewEpisode(
                override val analytics: Analytics?,
                override val localData: LocalData?,
                override val contentId: String,
                val toCheck: Boolean,
            ) : Toggle.Push {
                /**
                 * toCheck is the requested state. Exposing it as isChecked lets the shared Toggle
                 * getter choose Check or UnCheck, and the other toggle types below follow the same
                 * pattern.
                 */
                override val isChecked: Boolean
                    get() = toCheck
            }

            data class Podcast(
                override val analytics: Analytics?,
                override val localData: LocalData? = null,
                override val contentId: String,
                val toCheck: Boolean,
            ) : Toggle.Push {
                override val isChecked: Boolean
                    get() = toCheck
            }

            data class Selection(
                override val analytics: Analytics?,
                override val localData: LocalData? = null,
                override val contentId: String,
                val toCheck: Boolean,
            ) : Toggle.Push {
                override val isChecked: Boolean
                    get() = toCheck
            }
        }

        data class Options(
            override val analytics: Analytics?,
            override val localData: LocalData?,
            override val contentId: String,
            val toCheck: Boolean,
        ) : Toggle {
            override val isChecked: Boolean
                get() = toCheck
        }
    }

    /**
     * Propagates a [Reload] action.
     */
    sealed interface Reload : Action {
        /**
         * Reloads the screen layout.
         */
        data class ScreenLayout(
            val layoutRequest: LayoutRequest,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Reload

        data class TabLayout(
            val tabKey: String,
            val layoutRequest: LayoutRequest,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Reload
    }

    /**
     * Content list edition actions.
     */
    sealed interface Edition : Action {
        /**
         * Only analytics is required: origin defaults to Unspecified and localData to null.
         */
        data class ExecuteSelection(
            override val analytics: Analytics?,
            override val localData: LocalData? = null,
            override val accessibility: ActionOrigin = ActionOrigin.Unspecified,
        ) : Edition

        /**
         * deferredAction may be any Action, including another Edition action. Only analytics,
         * contentId and deferredAction are required, because origin defaults to Unspecified and
         * localData to null.
         */
        data class ToggleSelection(
            override val analytics: Analytics?,
            override val localData: LocalData? = null,
            override val accessibility: ActionOrigin = ActionOrigin.Unspecified,
            val contentId: String,
            val deferredAction: Action,
        ) : Edition
    }

    /**
     * Program guide actions.
     */
    sealed interface Epg : Action {
        data class FetchDate(
            val date: LocalDate,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Epg
    }

    /**
     * Shares a resource.
     *
     * @property id The resource id to share
     */
    data class Share(
        val id: String,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Propagates requesting notification permission.
     */
    data class RequestNotificationPermission(
        val grantedMessage: Message,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Story navigation actions.
     */
    sealed interface StoryNavigation : Action {
        /**
         * Both story steps are singletons with no analytics or local data and an Unspecified
         * origin, so a check with is or == is enough to tell them apart.
         */
        data object Previous : StoryNavigation {
            override val analytics: Analytics? = null
            override val accessibility: ActionOrigin = ActionOrigin.Unspecified
            override val localData: LocalData? = null
        }

        data object Next : StoryNavigation {
            override val analytics: Analytics? = null
            override val accessibility: ActionOrigin = ActionOrigin.Unspecified
            override val localData: LocalData? = null
        }
    }

    /**
     * A filter action.
     *
     * @param id the filter id.
     * @param params the selected filter parameters.
     */
    data class Filter(
        val id: String,
        val params: Map<String, Any>,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Follows an onboarding step.
     */
    data class FollowOnBoardingStep(
        override val analytics: Analytics? = null,
        override val accessibility: ActionOrigin = ActionOrigin.Unspecified,
        override val localData: LocalData? = null,
    ) : Action

    /**
     * Selects an item in a group.
     *
     * @param id the selected item id.
     * @param groupId the id of the group.
     * @param type the group item type.
     */
    data class SelectItemInGroup(
        val id: String,
        val groupId: String,
        val checked: Boolean,
        val type: GroupItemType,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Selects a specific [AppLocale].
     *
     * @param id the locale to select.
     */
    data class SelectLocale(
        val id: AppLocale,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Adds [buttons] to the top bar menu.
     */
    data class AddTopBarMenu(
        val buttons: List<Button>,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Grants the vendor permission identified by [id].
     *
     * @property id the key of the permission.
     */
    data class GrantVendorPermission(
        val id: String,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action

    /**
     * Appends a highlight.
     *
     * @property highlightAppendInfo the highlight to append.
     */
    data class AppendHighlight(
        val highlightAppendInfo: Appendable,
    ) : Action {
        /**
         * Built only from the highlight info. Analytics and local data are always null and the
         * origin is always Unspecified.
         */
        override val analytics: Analytics? = null
        override val accessibility: ActionOrigin = ActionOrigin.Unspecified
        override val localData: LocalData? = null
    }

    /**
     * Delete account action.
     */
    data object DeleteAccount : Action {
        /**
         * A single instance with no analytics, no local data and an Unspecified origin.
         */
        override val analytics: Analytics? = null
        override val accessibility: ActionOrigin = ActionOrigin.Unspecified
        override val localData: LocalData? = null
    }

    /**
     * Recent search actions.
     */
    sealed interface RecentSearch : Action {
        data class Add(
            val value: String,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : RecentSearch

        data class SelectItem(
            val content: String,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : RecentSearch

        data class Clear(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : RecentSearch
    }

    /**
     * Push action.
     */
    sealed interface Push : Action {
        /**
         * Every push action exposes a message. Dismiss fixes it to Message.None, while the other
         * subtypes narrow its type to one Message subtype through their constructor.
         */
        val message: Message

        data class Dismiss(
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin = ActionOrigin.Unspecified,
            override val localData: LocalData? = null,
        ) : Push {
            /**
             * Dismiss never carries content, so analytics is the only argument it requires.
             */
            override val message: Message = Message.None
        }

        /**
         * The override narrows message to Message.SnackBar, so this action cannot be built with
         * any other kind of message; Sheet, Calendar and Alert narrow it the same way.
         */
        data class SnackBar(
            override val message: Message.SnackBar,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Push

        data class Sheet(
            override val message: Message.BottomSheet,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Push

        data class Calendar(
            override val message: Message.DatePicker,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Push

        data class Alert(
            override val message: Message.Dialog,
            override val analytics: Analytics?,
            override val accessibility: ActionOrigin,
            override val localData: LocalData?,
        ) : Push
    }

    /**
     * Play action.
     */
    sealed interface Play : Action {
        /**
         * For Aod and Live this value alone decides accessibility. PlayAodClip only defaults to
         * it, because there accessibility is a constructor parameter that callers may set to
         * something else, and a copy that changes only playbackAction keeps the old origin.
         */
        val playbackAction: PlaybackAction

        /**
         * Plays an AOD.
         *
         * @param aodId the AOD id to play.
         * @param aodList the AOD list to play.
         * @param startPosition the playback start position.
         * @param playbackAction the [PlaybackAction] to be executed.
         */
        data class Aod(
            val aodId: String,
            val aodList: List<AodClip>,
            val startPosition: Duration,
            override val playbackAction: PlaybackAction,
            override val analytics: Analytics?,
            override val localData: LocalData?,
        ) : Play {
            /**
             * Fixed from playbackAction when the instance is built. As a body property it takes no
             * part in equality, and a copy with a different playbackAction gets a matching origin.
             */
            override val accessibility: ActionOrigin = toPlayState(playbackAction)
        }

        /**
         * Plays a live station.
         *
         * @property stationId the station id to play.
         * @property playbackAction the [PlaybackAction] to be executed.
         */
        data class Live(
            val stationId: LiveId,
            override val playbackAction: PlaybackAction,
            override val analytics: Analytics?,
            override val localData: LocalData?,
        ) : Play {
            /**
             * Same derivation as in Aod: the origin always follows playbackAction and is left out
             * of equals and hashCode.
             */
            override val accessibility: ActionOrigin = toPlayState(playbackAction)
        }

        /**
         * Plays an AOD clip.
         *
         * @property aodClip the clip to play.
         * @property playlist the playlist to play.
         * @property startPosition the playback start position.
         */
        data class PlayAodClip(
            val aodClip: AodClip,
            val playlist: List<AodClip> = emptyList(),
            val startPosition: Duration,
            override val analytics: Analytics?,
            override val playbackAction: PlaybackAction,
            override val accessibility: ActionOrigin = toPlayState(playbackAction),
            override val localData: LocalData? = null,
        ) : Play

        /**
         * [PlaybackAction] to be executed.
         */
        enum class PlaybackAction {
            /**
             * Each value is also passed to toPlayState, which gives the accessibility origin of
             * Aod and Live and the default origin of PlayAodClip.
             */
            Play,
            Pause,
        }
    }

    /**
     * Download action on a content.
     */
    data class Download(
        val downloadAction: Download.DownloadAction,
        val contentId: String,
        override val analytics: Analytics?,
        override val accessibility: ActionOrigin,
        override val localData: LocalData?,
    ) : Action {
        /**
         * Nested inside Download, which is why the constructor refers to it as
         * Download.DownloadAction.
         */
        enum class DownloadAction { Add, Remove }
    }
}
