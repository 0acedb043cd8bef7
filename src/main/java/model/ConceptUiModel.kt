/*
 * The three states of the concept screen. Loading and Content both carry the tab list, so the tabs
 * can show before the concept arrives.
 */
package model

import com.talviren.design.utils.ClickAction
import episode.DownloadDataMapper
import errorview.ErrorViewProperty
import tab.TabItem
import uimodel.ConceptHeaderUiModel

/** What the concept screen shows: its skeleton, the loaded concept, or the error of its fetch. */
sealed interface ConceptUiModel {

    /**
     * The tabs shown while the concept loads, before Content replaces them.
     */
    data class Loading(val items: List<TabItem>) : ConceptUiModel

    /**
     * The loaded concept: its header, its tabs ([initialIndex] first), the download line beside
     * the tabs, and the actions of the search button ([onTrigger]), back, share and follow buttons
     * and the follow onboarding spotlight.
     */
    data class Content(
        val header: ConceptHeaderUiModel,
        val items: List<TabItem>,
        val footer: DownloadDataMapper?,
        val onTrigger: ClickAction,
        val initialIndex: Int,
        val onBack: ClickAction,
        val onShare: ClickAction?,
        val onFollow: ClickAction?,
        val isFollowable: Boolean,
        val followButton: FollowButton,
        val onboardingSeenAction: ClickAction,
    ) : ConceptUiModel

    /**
     * Wraps the follow button's action; Content keeps it apart from the nullable onFollow.
     */
    data class FollowButton(val clickAction: ClickAction)

    /**
     * Carries the error view for a failed fetch of the concept.
     */
    data class Error(val message: ErrorViewProperty) : ConceptUiModel
}
