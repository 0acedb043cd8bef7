/*
 * Base for brand rows that show no web radio: it inflates the no-webradio layout and passes it to
 * BrandViewHolder with the other arguments unchanged. It adds no views, fields or binding of its
 * own.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

abstract class BrandNoWebradioViewHolder(
        imageLoader: ImageLoader,
        refBrand: RefBrand,
        presenter: RadioPresenter,
        homePreviewView: HomePreviewView,
        parent: ViewGroup
) : BrandViewHolder(imageLoader, refBrand, presenter,
        LayoutInflater.from(parent.context).inflate(R.layout.item_view_home_brand_no_webradios, parent, false), homePreviewView)
