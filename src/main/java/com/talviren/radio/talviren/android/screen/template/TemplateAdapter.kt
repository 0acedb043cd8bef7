/*
 * Builds and binds the template page's rows from a list of ui models. The item's type ordinal is
 * its view type; onCreateViewHolder turns it back into a Type and picks a holder wrapping a
 * design-system view, and onBindViewHolder casts that holder by the item's class.
 * TemplateViewHolders.bindItem finishes every new holder with the parent, the shared pool and the
 * aspect ratio flag. DiffCallback lets list updates keep rows whose type and module id are
 * unchanged.
 */
package com.talviren.radio.talviren.android.screen.template

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.design.molecules.aspectratio.DynamicConstraintItemView
import com.talviren.design.molecules.footer.SectionFooterView
import com.talviren.design.molecules.header.HeaderView
import com.talviren.design.molecules.header.section.SectionHeaderView
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import com.talviren.design.molecules.horizontalslider.backgroundoffset.OffsetSliderView
import com.talviren.design.molecules.infothread.InfoThreadCardView
import com.talviren.design.molecules.localecard.LocaleCardView
import com.talviren.design.molecules.playablecard.PlayableCardView
import com.talviren.design.molecules.playablestation.PlayableStationCardView
import com.talviren.design.molecules.sharpcard.SharpCardView
import com.talviren.design.organisms.radio.RadioCardView
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel
import com.talviren.radio.talviren.android.screen.template.viewholder.TemplateViewHolders

/**
 * The template page's rows: one holder of [TemplateViewHolders] per item type, the view type being
 * the type's ordinal (the fragment caps the slider rows' pool by it). The nested sliders share one
 * pool of item views.
 */
class TemplateAdapter : ListAdapter<TemplateItemUiModel, RecyclerView.ViewHolder>(DiffCallback) {

    /** Cards take their format's aspect ratio when on, else a fixed height. */
    var aspectRatioEnabled: Boolean = false

    /**
     * Created once with the adapter, so its pooled views live as long as the adapter does; it is
     * handed to every holder that bindItem finishes.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * The view type is tied to the Type enum's order; reordering the enum changes the numbers but
     * stays consistent, since onCreateViewHolder reads entries the same way.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType always comes from getItemViewType, so it is a valid index into entries.
        val type = TemplateItemUiModel.Type.entries[viewType]
        val context = parent.context
        val holder = when (type) {
            TemplateItemUiModel.Type.HEADER -> TemplateViewHolders.HeaderViewHolder(HeaderView(context))
            TemplateItemUiModel.Type.INFO_THREAD -> TemplateViewHolders.InfoThreadViewHolder(InfoThreadCardView(context))
            // Card-style rows wrap their card in a DynamicConstraintItemView, which lets bindItem
            // size them; plain rows such as headers use the design view directly.
            TemplateItemUiModel.Type.CARD_LINK ->
                TemplateViewHolders.CardLinkViewHolder(DynamicConstraintItemView<ComposeView>(context, ComposeView(context)))
            TemplateItemUiModel.Type.SECTION_HEADER -> TemplateViewHolders.SectionHeaderViewHolder(SectionHeaderView(context))
            TemplateItemUiModel.Type.SECTION_FOOTER -> TemplateViewHolders.SectionFooterViewHolder(SectionFooterView(context))
            TemplateItemUiModel.Type.CONTAINER_HORIZONTAL_SLIDER ->
                TemplateViewHolders.HorizontalSliderViewHolder(HorizontalSliderView(context))
            TemplateItemUiModel.Type.CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET ->
                TemplateViewHolders.BackgroundSliderViewHolder(OffsetSliderView(context))
            TemplateItemUiModel.Type.SHARP_CARD ->
                TemplateViewHolders.SharpCardViewHolder(DynamicConstraintItemView<SharpCardView>(context, SharpCardView(context)))
            TemplateItemUiModel.Type.CONTAINER_STATION -> TemplateViewHolders.RadioViewHolder(RadioCardView(context))
            // Both station types share one holder and are bound from PlayableStationCard items.
            TemplateItemUiModel.Type.STATION, TemplateItemUiModel.Type.PLAYABLE_CARD_STATION ->
                TemplateViewHolders.PlayableStationViewHolder(DynamicConstraintItemView<PlayableStationCardView>(context, PlayableStationCardView(context)))
            TemplateItemUiModel.Type.LOCALE_STATION ->
                TemplateViewHolders.LocaleCardViewHolder(DynamicConstraintItemView<LocaleCardView>(context, LocaleCardView(context)))
            TemplateItemUiModel.Type.PLAYABLE_CARD_SQUARE ->
                TemplateViewHolders.PlayableCardViewHolder(DynamicConstraintItemView<PlayableCardView>(context, PlayableCardView(context)))
            // No holder shows a category section on this page.
            TemplateItemUiModel.Type.CATEGORY_SECTION -> throw IllegalArgumentException("No template row for $type")
        }
        // aspectRatioEnabled is read here, when the holder is created, so changing it affects only
        // holders built afterwards; existing holders keep the value they got.
        return TemplateViewHolders.bindItem(parent, holder, type, viewPool, aspectRatioEnabled)
    }

    /**
     * Each branch assumes the holder was created for the item's type, so an item whose class
     * disagrees with its type fails the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TemplateItemUiModel.Header -> (holder as TemplateViewHolders.HeaderViewHolder).bind(item)
            is TemplateItemUiModel.InfoThread -> (holder as TemplateViewHolders.InfoThreadViewHolder).bind(item)
            is TemplateItemUiModel.CardLink -> (holder as TemplateViewHolders.CardLinkViewHolder).bind(item.property)
            is TemplateItemUiModel.SectionHeader -> (holder as TemplateViewHolders.SectionHeaderViewHolder).bind(item)
            is TemplateItemUiModel.SectionFooter -> (holder as TemplateViewHolders.SectionFooterViewHolder).bind(item)
            is TemplateItemUiModel.Container.SliderContainer.Simple ->
                (holder as TemplateViewHolders.HorizontalSliderViewHolder).bind(item.data)
            is TemplateItemUiModel.Container.SliderContainer.WithOffset ->
                (holder as TemplateViewHolders.BackgroundSliderViewHolder).bind(item.data)
            is TemplateItemUiModel.SharpCard -> (holder as TemplateViewHolders.SharpCardViewHolder).bind(item.data)
            is TemplateItemUiModel.Container.StationContainer -> (holder as TemplateViewHolders.RadioViewHolder).bind(item)
            is TemplateItemUiModel.PlayableStationCard -> (holder as TemplateViewHolders.PlayableStationViewHolder).bind(item)
            is TemplateItemUiModel.SelectLocaleCard -> (holder as TemplateViewHolders.LocaleCardViewHolder).bind(item)
            is TemplateItemUiModel.PlayableSquare -> (holder as TemplateViewHolders.PlayableCardViewHolder).bind(item.data)
            is TemplateItemUiModel.CategorySection -> Unit
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<TemplateItemUiModel>() {
        /**
         * Two items are the same row when both type and moduleId match, so a module that changes
         * type is removed and reinserted rather than rebound.
         */
        override fun areItemsTheSame(oldItem: TemplateItemUiModel, newItem: TemplateItemUiModel): Boolean =
            oldItem.type == newItem.type && oldItem.moduleId == newItem.moduleId

        /**
         * Any difference that equals reports rebinds the row in place.
         */
        override fun areContentsTheSame(oldItem: TemplateItemUiModel, newItem: TemplateItemUiModel): Boolean =
            oldItem == newItem
    }
}
