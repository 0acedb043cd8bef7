package com.talviren.domain.models

/**
 * Contains information about layout and type of currently used element.
 */
sealed interface LayoutRequest {
    /**
     * Identifies the request; several local requests use a fixed string, so it alone does not tell
     * apart instances with different data.
     */
    val id: String
    val skeleton: Skeleton
    val platform: Platform
    val presentationType: PresentationType

    /**
     * Requests which are specific to a local implementation.
     */
    sealed interface Local : LayoutRequest {

        /**
         * Only request whose id is supplied by the caller; the store URL defaults to an empty
         * string rather than null.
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

        data object OnBoarding : Local {
            override val id: String = "OnBoarding"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.DEFAULT
        }

        data object EmailConfirmation : Local {
            override val id: String = "emailConfirmation"
            override val skeleton: Skeleton = Skeleton.DEFAULT
            override val platform: Platform = Platform.DEFAULT
            override val presentationType: PresentationType = PresentationType.MODAL
            /**
             * The display type is fixed to FULL here and lives in the body, so it is not part of
             * the object's data equality.
             */
            val type: DisplayType = DisplayType.FULL
        }

        /**
         * Keeps the action that led here so it can be carried on after the promotion; as a data
         * class, equality also compares originalAction.
         */
        data class Promote(
            val type: DisplayType,
            val promoteType: PromoteType,
            val originalAction: BaseAction,
        ) : Local {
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
             * The id embeds the type's toString, so each NotificationType gets its own id; two
             * centers of the same type share an id even with different presentation types.
             */
            override val id: String = "notificationCenter_${type}"
            override val platform: Platform = Platform.DEFAULT
        }

        /**
         * Tags and hash have no defaults and follow a defaulted parameter, so they must be passed
         * by name when the default presentation type is kept.
         */
        data class Downloads(
            override val skeleton: Skeleton,
            override val platform: Platform,
            override val presentationType: PresentationType = PresentationType.DEFAULT,
            val tags: List<String>,
            val hash: Int,
        ) : Local {
            /**
             * Every Downloads request shares this id whatever its tags or hash; the instances
             * still differ by equality, since tags and hash are constructor properties.
             */
            override val id: String = "downloads"
        }

        data class EditionDownload(
            val selection: List<String>,
            val isLoading: Boolean,
            val type: DisplayType,
        ) : Local {
            /**
             * This id is "download", singular, and differs from the "downloads" id of the
             * Downloads request.
             */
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
}
