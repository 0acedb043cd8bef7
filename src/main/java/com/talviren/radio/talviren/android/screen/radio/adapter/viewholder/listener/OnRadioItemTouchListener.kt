/*
 * Turns gestures on home station cards into presenter calls, reading the data that the view holder
 * stored in view tags. When a preview starts showing, the card's InfoDataPreviewDto is bound to
 * the shared HomePreviewView and tracked. Once the preview is shown, that station starts playing
 * live unless it is already the current one. Cancelling restores, keeps or stops playback based on
 * the preview view's lastPlayingRefStation and currentPlayingRefStation. Plain clicks are routed
 * by the card's HomeClickType tag.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener

import android.view.View
import com.talviren.echoes.core.domain.infodata.model.InfoDataPreviewDto
import com.talviren.preview.OnPreviewTouchListener
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter.HomeClickType
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import java.lang.ref.WeakReference

/**
 * Implementation of {@link OnPreviewTouchListener} to manage clicks on cards.
 */
class OnRadioItemTouchListener(previewView: HomePreviewView,
                               radioPresenter: RadioPresenter
): OnPreviewTouchListener<HomePreviewView>(previewView) {

    /**
     * Held weakly, so every presenter call goes through get()?. and is skipped once the presenter
     * has been collected.
     */
    private val radioPresenterRef: WeakReference<RadioPresenter> = WeakReference<RadioPresenter>(radioPresenter)

    override fun onPreviewShowing(previewView: HomePreviewView, localView: View) {
        // The cast throws if the touched view lacks this tag; WebradioViewHolder.bind sets it on
        // both the row and its image.
        val infoDataPreviewDto = localView.getTag(R.id.tag_home_preview_infodatapreviewdto) as InfoDataPreviewDto
        previewView.bindData(infoDataPreviewDto)
        radioPresenterRef.get()?.trackHomePreviewShowing(infoDataPreviewDto.refStation)
    }

    override fun onPreviewShown(previewView: HomePreviewView, localView: View) {
        val infoDataPreviewDto = localView.getTag(R.id.tag_home_preview_infodatapreviewdto) as InfoDataPreviewDto

        // Example: with A current, previewing B launches B and leaves lastPlayingRefStation
        // unchanged. Previewing A instead records A, so a later cancel finds last equal to current
        // and A keeps playing.
        if (previewView.currentPlayingRefStation != infoDataPreviewDto.refStation) {
            radioPresenterRef.get()?.playerLaunchLive(infoDataPreviewDto.refStation)
        } else {
            previewView.lastPlayingRefStation = infoDataPreviewDto.refStation
        }

        radioPresenterRef.get()?.trackHomePreviewShown(infoDataPreviewDto.refStation)
    }

    override fun onPreviewCancelled(previewView: HomePreviewView, localView: View) {
        // There are three outcomes. A recorded station that differs from the current one is made
        // current, cleared and relaunched. A recorded station equal to the current one leaves
        // playback alone. With no recorded station, live playback stops.
        previewView.lastPlayingRefStation?.let {
            if (it != previewView.currentPlayingRefStation) {
                previewView.currentPlayingRefStation = it
                previewView.lastPlayingRefStation = null
                radioPresenterRef.get()?.playerLaunchLive(it)
            }
        } ?: radioPresenterRef.get()?.playerStopLive()
    }

    override fun onViewClicked(previewView: HomePreviewView, localView: View) {
        val infoDataPreviewDto = localView.getTag(R.id.tag_home_preview_infodatapreviewdto) as InfoDataPreviewDto
        val homeClickType : HomeClickType = localView.getTag(R.id.tag_home_preview_homeclicktype) as HomeClickType
        // Brand and station clicks cast the navigation tag of the clicked view itself, so that tag
        // must be set on whichever view carries those click types.
        when (homeClickType) {
            HomeClickType.CLICK_BRAND -> radioPresenterRef.get()?.onBrandCardClicked(localView.getTag(R.id.tag_home_transitionstationdto) as NavigationStationDto)
            HomeClickType.CLICK_STATION -> radioPresenterRef.get()?.onStationCardClicked(localView.getTag(R.id.tag_home_transitionstationdto) as NavigationStationDto)
            HomeClickType.CLICK_LIVE -> radioPresenterRef.get()?.onStationCardPlayStopClicked(infoDataPreviewDto.refStation)

        }
    }
}
