/*
 * Wraps each template item view in a RecyclerView ViewHolder whose bind passes the item's data to
 * its view. Most holders reach that view by casting the child of a DynamicConstraintItemView.
 * bindItem sets up a holder for its item type: it sizes PlayableCardView2 items by an aspect ratio
 * string or by a fixed height, and it gives views that hold a nested list shared padding and a
 * shared RecycledViewPool. Holders for those nested-list views also implement
 * RecyclerViewProvider, so callers can reach the same inner list that bindItem set up.
 */
package com.talviren.radio.talviren.android.screen.template.viewholder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.talviren.design.molecules.aspectratio.PlayableCardSizes
import com.talviren.design.molecules.aspectratio.PlayableCardView2
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.widgets.cardinfo.CardInfo
import com.talviren.design.compose.widgets.cardinfo.RfSmallCardInfo
import com.talviren.design.molecules.aspectratio.DynamicConstraintItemView
import com.talviren.design.molecules.footer.SectionFooterView
import com.talviren.design.molecules.header.HeaderView
import com.talviren.design.molecules.header.section.SectionHeaderView
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import com.talviren.design.molecules.horizontalslider.backgroundoffset.OffsetSliderView
import com.talviren.design.molecules.infothread.InfoThreadCardView
import com.talviren.design.molecules.localecard.LocaleCardView
import com.talviren.design.molecules.playablecard.PlayableCardData
import com.talviren.design.molecules.playablecard.PlayableCardView
import com.talviren.design.molecules.playablestation.PlayableStationCardView
import com.talviren.design.molecules.sharpcard.SharpCardData
import com.talviren.design.molecules.sharpcard.SharpCardView
import com.talviren.design.organisms.radio.RadioCardView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel
import slider.SliderData

/**
 * Holders for the item views of the template screen.
 */
object TemplateViewHolders {
    class HeaderViewHolder(
        private val headerView: HeaderView,
    ) : ViewHolder(headerView) {

        fun bind(data: TemplateItemUiModel.Header) {
            headerView.bind(data.data)
        }
    }

    class InfoThreadViewHolder(
        private val infoThreadView: InfoThreadCardView,
    ) : ViewHolder(infoThreadView) {

        fun bind(uiModel: TemplateItemUiModel.InfoThread) {
            infoThreadView.bind(uiModel.property)
        }
    }

    class CardLinkViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<*>,
    ) : ViewHolder(dynamicConstraintItemView) {

        /**
         * The child must be a ComposeView, or this cast throws when the holder is built. With this
         * strategy, the composition is kept while the view is detached and reattached during
         * scrolling, and is disposed only when the view tree's lifecycle is destroyed.
         */
        init {
            (dynamicConstraintItemView.childView as ComposeView).apply {
                // Set ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }

        fun bind(property: CardInfo) {
            (dynamicConstraintItemView.childView as ComposeView).apply {
                // Each bind replaces the previous content, so a reused holder shows the new card.
                setContent {
                    RfThemedContent {
                        RfSmallCardInfo(property)
                    }
                }
            }
        }
    }

    class PlayableCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<*>,
    ) : ViewHolder(dynamicConstraintItemView) {

        /**
         * The child view must be a PlayableCardView, or the cast throws ClassCastException when
         * bind runs rather than when the holder is built.
         */
        fun bind(playableSquareProperty: PlayableCardData) {
            (dynamicConstraintItemView.childView as PlayableCardView).bind(playableSquareProperty)
        }
    }

    class PlayableStationViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<*>,
    ) : ViewHolder(dynamicConstraintItemView) {

        /**
         * This holder and the sharp and locale card holders cast their child in the same way, so
         * each needs a matching child view type.
         */
        fun bind(uiModel: com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel.PlayableStationCard) {
            (dynamicConstraintItemView.childView as PlayableStationCardView).bind(uiModel.data)
        }
    }

    class SharpCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<*>,
    ) : ViewHolder(dynamicConstraintItemView) {

        fun bind(sharpCardProperty: SharpCardData) {
            (dynamicConstraintItemView.childView as SharpCardView).bind(sharpCardProperty)
        }
    }

    class LocaleCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<*>,
    ) : ViewHolder(dynamicConstraintItemView) {

        fun bind(uiModel: com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel.SelectLocaleCard) {
            (dynamicConstraintItemView.childView as LocaleCardView).bind(uiModel.data)
        }
    }

    class HorizontalSliderViewHolder(
        private val sliderView: HorizontalSliderView,
    ) : ViewHolder(sliderView), RecyclerViewProvider {

        /**
         * HorizontalSliderView is itself a RecyclerView, so the slider is returned directly.
         */
        override val recyclerView: RecyclerView
            get() = sliderView

        fun bind(property: SliderData) {
            sliderView.bindProperty(property)
        }
    }

    class BackgroundSliderViewHolder(
        private val sliderView: OffsetSliderView,
    ) : ViewHolder(sliderView), RecyclerViewProvider {

        /**
         * Returns the inner list, not the wrapper view, because that list is where bindItem puts
         * the padding and the shared pool.
         */
        override val recyclerView: RecyclerView
            get() = sliderView.recyclerView

        fun bind(property: SliderData.OffsetSliderData) {
            sliderView.bind(property)
        }
    }

    class RadioViewHolder(
        private val radioOrganismView: RadioCardView,
    ) : ViewHolder(radioOrganismView), RecyclerViewProvider {

        override val recyclerView: RecyclerView
            get() = radioOrganismView.recyclerView

        /**
         * Passes the container's data to the radio card view, which shows its content through the
         * inner recyclerView exposed above.
         */
        fun bind(uiModel: TemplateItemUiModel.Container.StationContainer) {
            radioOrganismView.bind((uiModel.data))
        }
    }

    class SectionHeaderViewHolder(private val sectionHeaderView: SectionHeaderView) : ViewHolder(sectionHeaderView) {

        fun bind(uiModel: TemplateItemUiModel.SectionHeader) {
            sectionHeaderView.bind((uiModel.data))
        }
    }

    class SectionFooterViewHolder(private val footerView: SectionFooterView) : ViewHolder(footerView) {

        fun bind(uiModel: TemplateItemUiModel.SectionFooter) {
            footerView.bind((uiModel.data))
        }
    }

    /**
     * Implemented by the three holders whose views hold a nested list, so outside code can reach
     * the list that received the shared pool.
     */
    interface RecyclerViewProvider {
        val recyclerView: RecyclerView
    }

    /**
     * Configures the holder's item view in two independent steps, sizing and then nested-list
     * setup, and returns the same holder. A view that matches no step is returned unchanged.
     */
    fun bindItem(
        parent: ViewGroup,
        viewHolder: ViewHolder,
        type: TemplateItemUiModel.Type,
        viewPool: RecycledViewPool,
        isAspectRatioEnabled: Boolean,
    ): ViewHolder {
        val view = viewHolder.itemView
        // Only PlayableCardView2 views are sized, and the flag picks either a ratio string or a
        // fixed height, never both.
        if (view is PlayableCardView2) {
            if (isAspectRatioEnabled) {
                // The ratio is null when the type has no format or the format has no ratioRes;
                // otherwise the string resource is read from the parent's context.
                val ratio = type.format?.ratioRes?.let {
                    parent.context.getString(it)
                }
                // The ratio is passed to the view even when it is null.
                view.setAspectRatio(ratio)
            } else {
                // With aspect ratio off, the format's height goes to the resolver as a fixed height.
                // Its result is read as a pixel dimension, and a null result leaves the height
                // untouched.
                PlayableCardSizes
                    .hardHeightRes(
                        useFixedHeight = true,
                        fixedHeightRes = type.format?.heightRes,
                    )
                    ?.let { heightResId ->
                        val height = parent.context.resources.getDimensionPixelSize(heightResId)
                        view.setHardHeightSize(height)
                    }
            }
        }
        // The branch is chosen by the runtime class of the item view, and each of the three
        // branches reads the same two padding dimensions; only the list that receives them
        // differs.
        when (view) {
            is HorizontalSliderView -> {
                // Both dimension resources are read as pixel sizes each time a holder goes through
                // this method.
                view.setItemPadding(
                    itemPadding = parent.context.resources.getDimensionPixelSize(R.dimen.template_horizontal_slider_item_horizontal_padding),
                    paddingAround = parent.context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_horizontal_padding),
                )
                // When nested sliders share one pool, their item views can be reused across rows
                // instead of each slider keeping its own pool.
                view.setRecycledViewPool(viewPool)
            }
            is OffsetSliderView -> {
                // OffsetSliderView and RadioCardView wrap their list, so padding and pool go
                // on the inner recyclerView, the same one their holders expose.
                view.recyclerView.apply {
                    setItemPadding(
                        itemPadding = parent.context.resources.getDimensionPixelSize(R.dimen.template_horizontal_slider_item_horizontal_padding),
                        paddingAround = parent.context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_horizontal_padding),
                    )
                    setRecycledViewPool(viewPool)
                }
            }
            is RadioCardView -> {
                // Same setup as the offset slider: padding and pool go on the wrapped list, not on
                // the card view.
                view.recyclerView.apply {
                    setItemPadding(
                        itemPadding = parent.context.resources.getDimensionPixelSize(R.dimen.template_horizontal_slider_item_horizontal_padding),
                        paddingAround = parent.context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_horizontal_padding),
                    )
                    setRecycledViewPool(viewPool)
                }
            }
        }
        // The holder passed in is returned, now configured, so the caller can use the result in
        // place of its argument.
        return viewHolder
    }
}
