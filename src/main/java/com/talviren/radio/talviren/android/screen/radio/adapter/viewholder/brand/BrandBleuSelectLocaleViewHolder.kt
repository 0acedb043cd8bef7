/*
 * Builds a row for the BLEU brand that asks the user to pick a locale before a station is shown.
 * All setup happens once in the constructor: the select-locale layout is inflated, the logo and
 * button are coloured from the brand's resources, and the fallback image is loaded into the
 * background. There is no bind method, so recycling the holder changes nothing. The only
 * interaction is the choose button, whose click goes to the presenter along with the BLEU brand.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

internal class BrandBleuSelectLocaleViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_view_home_brand_select_locale,
        parent,
        false
    )
) {

    /**
     * Each lookup uses !!, so a layout missing one of these ids fails with a NullPointerException
     * when the holder is created rather than later during display.
     */
    private val mainStationBackgroundImageView: ImageView = itemView
        .findViewById(R.id.main_station_select_locale_background_imageview)!!

    private val mainStationChooseLocaleButton: Button = itemView
        .findViewById(R.id.main_station_select_locale_choose_button)!!

    private val brandLogoCardView: CardView = itemView
        .findViewById(R.id.brand_logo_cardview)!!

    private val brandLogoImageView: ImageView = itemView
        .findViewById(R.id.brand_logo_imageview)!!

    init {
        with(itemView) {
            with(context) {
                // The brand is fixed here, and every colour, logo and fallback image below comes
                // from this enum value.
                val refBrand = RefBrand.BLEU

                brandLogoCardView.setCardBackgroundColor(ContextCompat.getColor(this, refBrand.logoBackgroundColorResId))
                brandLogoImageView.setImageResource(refBrand.logoResId)

                // The dark brand colour is set as the view's background, so it shows behind the
                // image view's content, including before the fallback image is drawn.
                mainStationBackgroundImageView.setBackgroundColor(ContextCompat.getColor(this, refBrand.primaryDarkColorResId))
                imageLoader
                    .load(refBrand.imageFallbackResId)
                    .into(mainStationBackgroundImageView)
                mainStationBackgroundImageView.visibility = View.VISIBLE
                imageLoader
                    .load(refBrand.imageFallbackResId)
                    .into(mainStationBackgroundImageView)

                ViewCompat.setBackgroundTintList(
                    mainStationChooseLocaleButton,
                    ColorStateList.valueOf(ContextCompat.getColor(this, refBrand.accentColorResId))
                )
                // The listener holds the presenter and the brand directly, so each click reports
                // BLEU whatever adapter position this holder occupies.
                mainStationChooseLocaleButton.setOnClickListener(
                    OnSelectLocaleButtonClickListener(
                        presenter,
                        refBrand
                    )
                )
            }
        }
    }

    private class OnSelectLocaleButtonClickListener(
        private val presenter: RadioPresenter,
        private val refBrand: RefBrand
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            presenter.onBrandSelectLocaleClicked(refBrand)
        }
    }
}
