/*
 * Declares the MOUV brand row as a one-webradio brand holder. After the base class binds the
 * non-station elements, it paints both the main station player button and the single webradio
 * player button with the brand's primary colour.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

internal class BrandMouvViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup
) : BrandOneWebradioViewHolder(
    imageLoader,
    RefBrand.MOUV,
    presenter,
    homePreviewView,
    parent
) {

    override fun bindOtherElements(brandDto: HomeBrandDto) {
        super.bindOtherElements(brandDto)

        mainStationPlayerFab.setBackgroundColorWithoutProgress(brandPrimaryColorRes)
        // Both buttons use the same colour resource, so the webradio button always matches the
        // main station button.
        oneWebradioPlayerFab.setBackgroundColorWithoutProgress(brandPrimaryColorRes)
    }
}
