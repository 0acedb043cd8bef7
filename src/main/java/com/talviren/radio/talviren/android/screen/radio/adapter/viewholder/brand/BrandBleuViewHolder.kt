/*
 * Extends the no-webradio brand row for BLEU with a locale label that is shown and clickable, so
 * the user can change locale from the station card. The base class receives RefBrand.BLEU, and
 * this subclass only adds the label and refreshes its text after the base binding.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeStationDto
import com.talviren.echoes.core.domain.infodata.enums.DataType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener.OnRadioItemSelectLocaleButtonClickListener

internal class BrandBleuViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup
) : BrandNoWebradioViewHolder(
    imageLoader,
    RefBrand.BLEU,
    presenter,
    homePreviewView,
    parent
) {

    private val mainStationLocaleTextView: TextView = itemView
        .findViewById(R.id.main_station_locale_textview)!!

    init {
        // Visibility is set once and bindMainStation never changes it, so the label stays visible
        // even when its text is empty.
        mainStationLocaleTextView.visibility = View.VISIBLE
        mainStationLocaleTextView.setOnClickListener(
            OnRadioItemSelectLocaleButtonClickListener(presenter, RefBrand.BLEU)
        )
    }

    override fun bindMainStation(mainStation: HomeStationDto?, mainDefaultDataType: DataType) {
        super.bindMainStation(mainStation, mainDefaultDataType)

        // orEmpty turns a null station or a null localeLabel into an empty string, which replaces
        // any text left from an earlier binding when the holder is reused.
        mainStationLocaleTextView.text = mainStation?.localeLabel.orEmpty()
    }
}
