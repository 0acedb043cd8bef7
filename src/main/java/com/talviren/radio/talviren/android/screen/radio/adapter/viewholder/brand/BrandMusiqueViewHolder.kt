/*
 * Music-brand row: it fixes the brand to RefBrand.MUSIQUE and sets the section title once, at
 * construction, from a string resource. All list setup and per-bind work come from
 * BrandMultiWebradioViewHolder.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioFragment
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

class BrandMusiqueViewHolder(
        imageLoader: ImageLoader,
        presenter: RadioPresenter,
        homePreviewView: HomePreviewView,
        parent: ViewGroup,
        onNestedHorizontalScrollListener: RadioFragment.OnNestedHorizontalScrollListener
) : BrandMultiWebradioViewHolder(imageLoader, RefBrand.MUSIQUE, presenter, homePreviewView, parent, onNestedHorizontalScrollListener) {

    init {
        // The title is the same for every bind of this holder type, so it is set here and never in
        // bindOtherElements.
        multiWebradioTitleNameTextView.setText(R.string.home_web_radios_section_title_name_musique)
    }
}
