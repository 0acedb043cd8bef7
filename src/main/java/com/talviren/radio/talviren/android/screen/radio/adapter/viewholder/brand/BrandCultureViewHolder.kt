/*
 * Declares the CULTURE brand row as a plain no-webradio brand holder: it adds no views or
 * overrides and only passes RefBrand.CULTURE to the base class, which is left to handle all layout
 * and binding.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

internal class BrandCultureViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup
) : BrandNoWebradioViewHolder(
    imageLoader,
    RefBrand.CULTURE,
    presenter,
    homePreviewView,
    parent
)
