/*
 * Forwards each click on its view to the presenter as a request to pick a locale for the brand
 * fixed at construction.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener

import android.view.View
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

class OnRadioItemSelectLocaleButtonClickListener(private val presenter: RadioPresenter,
                                                 private val refBrand: RefBrand) :
        View.OnClickListener {
    override fun onClick(view: View) {
        presenter.onBrandSelectLocaleClicked(refBrand)
    }
}
