/*
 * Declares the INFO brand row as a no-webradio brand holder. After the base class binds the
 * non-station elements, it recolours the main player button with the brand's primary colour.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

internal class BrandInfoViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup
) : BrandNoWebradioViewHolder(
    imageLoader,
    RefBrand.INFO,
    presenter,
    homePreviewView,
    parent
) {

    override fun bindOtherElements(brandDto: HomeBrandDto) {
        super.bindOtherElements(brandDto)

        // This runs after super, so if the base also sets this button's background, the INFO
        // primary colour is the last one applied.
        mainStationPlayerFab.setBackgroundColorWithoutProgress(brandPrimaryColorRes)
    }
}
