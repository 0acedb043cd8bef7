/*
 * Builds a brand row whose body is a horizontal, start-snapping list of the brand's web radio
 * stations. It inflates the multi-webradio layout, hands it to BrandViewHolder, and sets up the
 * nested RecyclerView once in init with its own RadioBrandWebradioAdapter, divider decoration and
 * the fragment's scroll listener. On each bind, bindOtherElements runs the superclass binding
 * first, then applies the brand's gradient colours and pushes the child stations into that
 * adapter. Subclasses supply the section title through the protected title view.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomeMultiWebradioDividerItemDecoration
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.home.view.WebRadioGradientView
import com.talviren.radio.talviren.android.screen.radio.RadioFragment
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.adapter.RadioBrandWebradioAdapter
import com.talviren.radio.talviren.android.view.RecyclerStartSnapHelper

abstract class BrandMultiWebradioViewHolder(
        imageLoader: ImageLoader,
        refBrand: RefBrand,
        presenter: RadioPresenter,
        homePreviewView: HomePreviewView,
        parent: ViewGroup,
        onNestedHorizontalScrollListener: RadioFragment.OnNestedHorizontalScrollListener
) : BrandViewHolder(imageLoader, refBrand, presenter,
        LayoutInflater.from(parent.context).inflate(R.layout.item_view_home_brand_multi_webradios, parent, false), homePreviewView) {

    // Views
    protected val multiWebradioTitleNameTextView: TextView = itemView.findViewById(R.id.multi_webradio_title_name_textview)!!
    private val webradioPanelBgView: WebRadioGradientView = itemView.findViewById(R.id.webradio_panel_bg_view)!!
    private val multiWebradioRecyclerView: RecyclerView = itemView.findViewById(R.id.multi_webradio_recycler_view)!!

    init {
        // The list's size doesn't depend on adapter content, so item changes don't force the
        // RecyclerView to measure and lay itself out again.
        multiWebradioRecyclerView.setHasFixedSize(true)
        // With nested scrolling off, this horizontal list doesn't take part in nested scrolling
        // with the vertical parent that holds the row.
        multiWebradioRecyclerView.isNestedScrollingEnabled = false
        multiWebradioRecyclerView.addItemDecoration(HomeMultiWebradioDividerItemDecoration(itemView.context))
        // The fragment's listener receives every horizontal scroll event of this inner list.
        multiWebradioRecyclerView.addOnScrollListener(onNestedHorizontalScrollListener)
        (multiWebradioRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter is created once per holder and kept across rebinds; bindOtherElements casts
        // it back to RadioBrandWebradioAdapter, so another adapter type here would make that cast
        // throw.
        multiWebradioRecyclerView.adapter = RadioBrandWebradioAdapter(multiWebradioRecyclerView.context, imageLoader, refBrand, presenter, homePreviewView)
        RecyclerStartSnapHelper().attachToRecyclerView(multiWebradioRecyclerView)

        // Registers this inner list with the shared preview view.
        homePreviewView.addRecyclerView(multiWebradioRecyclerView)
    }

    override fun bindOtherElements(brandDto: HomeBrandDto) {
        super.bindOtherElements(brandDto)

        with(brandDto) {
            webradioPanelBgView.setGradientColors(*webRadioGradientColors)

            // A null or empty station list leaves the adapter with whatever data an earlier bind
            // of this recycled holder gave it.
            childStations?.let {
                if (it.isNotEmpty()) {
                    (multiWebradioRecyclerView.adapter as RadioBrandWebradioAdapter).setData(it)
                }
            }
        }
    }
}
