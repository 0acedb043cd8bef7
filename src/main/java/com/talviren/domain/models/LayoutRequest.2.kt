package com.talviren.domain.models

import unnamed.ContentType
import com.talviren.domain.models.DateValue
import unnamed.DefaultPlatform
import unnamed.DefaultSkeleton
import unnamed.Layout
import unnamed.LayoutParameters
import unnamed.Platform
import unnamed.PresentationType
import unnamed.RecentSearch
import unnamed.Skeleton

sealed interface LayoutRequest {
    val id: String
    val skeleton: Skeleton
    val platform: Platform
    /**
     * Subtypes that do not override this use DEFAULT. Edition, Image and Story are fixed to MODAL.
     */
    val presentationType: PresentationType get() = PresentationType.DEFAULT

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
             * Library layouts always require an authenticated request, whatever parameters are
             * passed.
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
            /**
             * Every search shares one fixed id. Instances still differ by query and the other
             * constructor values.
             */
            override val id: String = "search"
            /**
             * Not a constructor property, so equals and hashCode ignore it and copy() starts it at
             * false again. The setter is private and nothing here sets it, so it stays false.
             */
            override var isAuthenticated: Boolean = false
                private set
        }

        /**
         * Wraps another Remote request. It always opens as a modal with the default skeleton and
         * platform, whatever the wrapped request uses.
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
             * Only the parameters are hashed, so two images with equal parameters but a different
             * imageId or caption get the same id.
             */
            override val id: String = this.parameters.hashCode().toString()
            override var isAuthenticated: Boolean = false
                private set
        }

        /**
         * Body properties are not part of a data class's equals, hashCode or copy, so the hash
         * behind id covers only parameters, type and layout, and reading it during construction
         * does not recurse.
         */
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
             * One fixed id for every guide. epgId and currentDate are left out of it.
             */
            override val id: String = "epg"
            override var isAuthenticated: Boolean = false
                private set
        }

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
