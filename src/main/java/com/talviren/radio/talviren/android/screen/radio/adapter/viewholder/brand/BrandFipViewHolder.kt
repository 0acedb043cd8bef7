/*
 * Specialises the multi-webradio brand row for FIP by adding a clickable locale label to the main
 * station and setting the webradio section title to the FIP string. The constructor passes
 * RefBrand.FIP and the nested horizontal scroll listener to the base class. The init block then
 * sends the label's clicks to the presenter with FIP, and bindMainStation lets the base bind first
 * before it fills the label.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.ViewGroup
import android.widget.TextView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeStationDto
import com.talviren.echoes.core.domain.infodata.enums.DataType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioFragment
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener.OnRadioItemSelectLocaleButtonClickListener
import com.talviren.radio.talviren.android.utils.extension.setTextElseInvisible

internal class BrandFipViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup,
    onNestedHorizontalScrollListener: RadioFragment.OnNestedHorizontalScrollListener
) : BrandMultiWebradioViewHolder(
    imageLoader,
    RefBrand.FIP,
    presenter,
    homePreviewView,
    parent,
    onNestedHorizontalScrollListener
) {

    private val mainStationLocaleTextView: TextView = itemView
        .findViewById(R.id.main_station_locale_textview)!!

    init {
        mainStationLocaleTextView.setOnClickListener(
            OnRadioItemSelectLocaleButtonClickListener(presenter, RefBrand.FIP)
        )
        // multiWebradioTitleNameTextView is inherited, and it is set only here because no bind
        // method in this class touches it.
        multiWebradioTitleNameTextView.setText(R.string.home_web_radios_section_title_name_fip)
    }

    override fun bindMainStation(mainStation: HomeStationDto?, mainDefaultDataType: DataType) {
        super.bindMainStation(mainStation, mainDefaultDataType)

        // A null station and a null localeLabel both reach the extension as null, unlike the BLEU
        // holder, which passes an empty string instead.
        mainStationLocaleTextView.setTextElseInvisible(mainStation?.localeLabel)
    }
}
