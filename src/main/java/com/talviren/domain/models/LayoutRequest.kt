/*
 * Defines a closed set of immutable layout request values, split into requests resolved locally
 * and requests that go to a remote source with LayoutParameters and an authentication flag. Every
 * request exposes an id, a skeleton, a platform and a presentation type. Many subtypes fix these
 * base values in their bodies, so their constructors carry only screen-specific data.
 * Body-declared values are not part of a data class's equals, hashCode or copy. Because both
 * levels are sealed, a when over LayoutRequest, Local or Remote can be exhaustive.
 */
package com.talviren.domain.models

import unnamed.ContentType
import com.talviren.domain.models.DateValue
import unnamed.DefaultPlatform
import unnamed.DefaultSkeleton
import unnamed.Layout
import unnamed.LayoutParameters
import unnamed.Platform
import unnamed.PresentationType
import fr.talviren.domain.models.RecentSearch
import unnamed.Skeleton

/**
 * Contains information about layout and type of currently used element.
 */
sealed interface LayoutRequest {
    /**
     * Subtypes either take this from the constructor or fix it in the body; some ids are literals
     * such as "search", while NotificationCenter, Image and Story build theirs from content.
     */
    val id: String
    val skeleton: Skeleton
    val platform: Platform
    /**
     * This getter supplies MODAL-free DEFAULT only where an implementation does not override it;
     * every Local subtype shown overrides it, and Remote redeclares it abstract.
     */
    val presentationType: PresentationType get() = PresentationType.DEFAULT

    /**
     * Requests which are specific to a local implementation.
     */
    sealed interface Local : LayoutRequest {

        /**
         * Unlike most Local types, all four base values come from the constructor; besides them,
         * callers must pass only userAuthState, showOnlineOptions and isAlarmFeatureAvailable,
         * since every other flag has a default.
         */
        data class Settings(
            override val id: String,
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            val userAuthState: UserAuthState,
            val showOnlineOptions: Boolean,
            val isAlarmFeatureAvailable: Boolean,
            val isNotificationGranted: Boolean = false,
            val isPlaylistOrderEnabled: Boolean = true,
            val isParentalGateEnabled: Boolean = true,
            val appStartLayoutTitle: String? = null,
            val focusSecureSpaceOption: Boolean = false,
            val storeUrl: String = "",
            val isConfigEnabled: Boolean = false,
            val hasWidget: Boolean = false,
        ) : Local

        /**
         * As a data object there is exactly one instance, equality is identity and toString yields
         * its name; all base values are constants.
         */
        data object OnBoarding : Local {
            override val id: String = "OnBoarding"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.DEFAULT
        }

        /**
         * Always presented as MODAL with a fixed FULL display type, matching SignUpInformation in
         * every value except id.
         */
        data object EmailConfirmation : Local {
            override val id: String = "emailConfirmation"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.MODAL
            val type: DisplayType = DisplayType.FULL
        }

        data class Promote(
            val type: DisplayType,
            val promoteType: PromoteType,
            val originalAction: BaseAction,
        ) : Local {
            /**
             * These body values are outside the generated equals and hashCode, so two Promote
             * requests compare only by type, promoteType and originalAction.
             */
            override val presentationType: PresentationType = PresentationType.MODAL
            override val id: String = "promote"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
        }

        data object MandatoryUpdate : Local {
            override val id: String = "mandatoryUpdate"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.DEFAULT
        }

        data class NotificationCenter(
            val type: NotificationType,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
        ) : Local {
            override val skeleton: Skeleton = Skeleton.DEFAULT
            /**
             * Built from the NotificationType's toString, so a type that prints as X yields
             * "notificationCenter_X" and each type gets its own id.
             */
            override val id: String = "notificationCenter_${type}"
            override val platform: Platform = Platform.DEFAULT
        }

        data class Downloads(
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            val tags: List<String>,
            val hash: Int,
        ) : Local {
            /**
             * Fixed for every instance, so two Downloads with different tags or hash share the id
             * "downloads" while still being unequal; EditionDownload uses "download" instead.
             */
            override val id: String = "downloads"
        }

        data class EditionDownload(
            val selection: List<String>,
            val isLoading: Boolean,
            val type: DisplayType,
        ) : Local {
            override val id: String = "download"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.MODAL
        }

        data class NotificationSettings(
            val isNewEpisodesSubscribed: Boolean,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            override val skeleton: Skeleton = Skeleton.DEFAULT,
        ) : Local {
            override val id: String = "notificationSettings"
            override val platform: Platform = Platform.DEFAULT
        }

        data object SignUpInformation : Local {
            override val id: String = "signUpInformation"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.MODAL
            val type: DisplayType = DisplayType.FULL
        }
    }

    /**
     * Redeclaring presentationType without a body drops the default from LayoutRequest, so each
     * remote subtype must supply one; parameters and isAuthenticated are added here.
     */
    sealed interface Remote : LayoutRequest {
        override val id: String
        override val skeleton: Skeleton
        override val platform: Platform
        val parameters: LayoutParameters
        override val presentationType: PresentationType
        val isAuthenticated: Boolean

        data class Library(
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val parameters: LayoutParameters,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            override val id: String = "library/home",
        ) : Remote {
            /**
             * Library requests are always authenticated, whatever the constructor values; the id
             * defaults to "library/home" but a caller may pass another.
             */
            override val isAuthenticated: Boolean = true
        }

        data class Search(
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val parameters: LayoutParameters,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            val query: String,
            val isForceQuery: Boolean,
            val queryPlaceholder: String,
            val recentSearch: RecentSearch,
        ) : Remote {
            override val id: String = "search"
            /**
             * The private setter means only code inside Search can change this; it starts false,
             * and copy creates a new instance where it is false again.
             */
            override var isAuthenticated: Boolean = false
                private set
        }

        /**
         * Wraps another Remote request in layoutRequest, yet takes its skeleton and platform from
         * DefaultSkeleton and DefaultPlatform rather than from the wrapped request; the caller
         * supplies the id.
         */
        data class Edition(
            override val id: String,
            override val parameters: LayoutParameters,
            val layoutRequest: Remote,
            val selection: List<String>,
            val isLoading: Boolean,
            val type: ContentType,
        ) : Remote {
            override val skeleton: Skeleton = DefaultSkeleton
            override val platform: Platform = DefaultPlatform
            override val presentationType: PresentationType = PresentationType.MODAL
            override val isAuthenticated: Boolean = true
        }

        data class Image(
            override val parameters: LayoutParameters,
            val type: ContentType,
            val imageId: String,
            val caption: String,
        ) : Remote {
            override val skeleton: Skeleton = DefaultSkeleton
            override val platform: Platform = DefaultPlatform
            override val presentationType: PresentationType = PresentationType.MODAL
            /**
             * Derived from parameters alone, so two Images that differ only in imageId or caption
             * get the same id while not being equal.
             */
            override val id: String = this.parameters.hashCode().toString()
            override var isAuthenticated: Boolean = false
                private set
        }

        data class Story(
            override val parameters: LayoutParameters,
            val type: ContentType,
            val layout: Layout,
        ) : Remote {
            override val skeleton: Skeleton = DefaultSkeleton
            override val platform: Platform = DefaultPlatform
            override val presentationType: PresentationType = PresentationType.MODAL
            // Derived from the content-based hash of the constructor values
            override val id: String = this.hashCode().toString()
            override var isAuthenticated: Boolean = false
                private set
        }

        data class Epg(
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val parameters: LayoutParameters,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            val epgId: String,
            val currentDate: DateValue,
        ) : Remote {
            /**
             * Every Epg request has the id "epg", whatever its epgId or currentDate.
             */
            override val id: String = "epg"
            override var isAuthenticated: Boolean = false
                private set
        }

        /**
         * Every base value comes from the constructor; isAuthenticated defaults to false, and
         * isSecureSpace is an extra flag that takes part in equality.
         */
        data class Default(
            override val id: String,
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val parameters: LayoutParameters,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            override val isAuthenticated: Boolean = false,
            val isSecureSpace: Boolean = false,
        ) : Remote
    }
}
