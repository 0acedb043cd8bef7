/*
 * Feeds a horizontal RecyclerView with a mixed list of ListItem values and picks one of five card
 * views for each item by its runtime class. getItemViewType turns the item's class into a
 * SliderItemType ordinal. onCreateViewHolder builds the matching view and holder for that ordinal.
 * onBindViewHolder casts the holder and the item back and hands the item to the holder's bind. All
 * three methods must agree on every ordinal, because a mismatch makes the casts throw
 * ClassCastException. Lists arrive through submitList, and ListAdapter diffs them with
 * ListItemDiffCallback.
 */
package com.talviren.design.molecules.horizontalslider

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.widgets.categorycard.CategoryCard
import com.talviren.design.compose.widgets.categorycard.CategoryCardProperty
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.DynamicConstraintItemView
import com.talviren.design.molecules.playablecard.PlayableCardData
import com.talviren.design.molecules.playablecard.PlayableCardView
import com.talviren.design.molecules.playabletopic.PlayableTopicCardView
import com.talviren.design.molecules.sharpcard.SharpCardData
import com.talviren.design.molecules.sharpcard.SharpCardView
import com.talviren.design.utils.ListItem
import com.talviren.design.utils.ListItemDiffCallback
import cardimage.CardImageProperty
import cardimage.CardImageView
import com.talviren.design.molecules.playabletopic.PlayablePortraitProperty

class HorizontalSliderAdapter : ListAdapter<ListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()) {
    /**
     * These ordinals are the view type ints that RecyclerView sees, so CARD_IMAGE is 0 and
     * CATEGORY_CARD is 4. A new entry needs a branch in each of the three methods below.
     */
    enum class SliderItemType {
        CARD_IMAGE,
        LANDSCAPE_CARD,
        TOPIC,
        PLAYABLE_CARD,
        CATEGORY_CARD,
        /**
         * This is returned for any item whose class is not listed. onCreateViewHolder throws
         * IllegalArgumentException for it, so such an item fails once RecyclerView needs a holder
         * for it.
         */
        NONE,
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, so an item that is more than one of these types gets the
        // earliest. Note that PlayablePortraitProperty maps to TOPIC and SharpCardData maps to
        // LANDSCAPE_CARD.
        return when (getItem(position)) {
            is CardImageProperty -> SliderItemType.CARD_IMAGE.ordinal
            is PlayablePortraitProperty -> SliderItemType.TOPIC.ordinal
            is SharpCardData -> SliderItemType.LANDSCAPE_CARD.ordinal
            is PlayableCardData -> SliderItemType.PLAYABLE_CARD.ordinal
            is CategoryCardProperty -> SliderItemType.CATEGORY_CARD.ordinal
            else -> SliderItemType.NONE.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the holder's view type and does not re-check the item. It assumes the
        // item at position is still of the class that produced that type. A NONE holder never gets
        // here, because creating one throws.
        when (holder.itemViewType) {
            SliderItemType.CARD_IMAGE.ordinal -> {
                val cardImageViewHolder = holder as CardImageViewHolder
                val property = getItem(position) as CardImageProperty
                cardImageViewHolder.bind(property)
            }

            SliderItemType.TOPIC.ordinal -> {
                val topicViewHolder = holder as PlayableTopicViewHolder
                val property = getItem(position) as PlayablePortraitProperty
                topicViewHolder.bind(property)
            }

            SliderItemType.LANDSCAPE_CARD.ordinal -> {
                val featuredViewHolder = holder as SharpCardViewHolder
                val property = getItem(position) as SharpCardData
                featuredViewHolder.bind(property)
            }

            SliderItemType.PLAYABLE_CARD.ordinal -> {
                val playableCardViewHolder = holder as PlayableCardViewHolder
                val property = getItem(position) as PlayableCardData
                playableCardViewHolder.bind(property)
            }

            SliderItemType.CATEGORY_CARD.ordinal -> {
                val categoryCardViewHolder = holder as CategoryCardViewHolder
                val property = getItem(position) as CategoryCardProperty
                categoryCardViewHolder.bind(property)
            }
        }
    }

    /**
     * Every branch except TOPIC wraps its card in a DynamicConstraintItemView and gives that
     * wrapper to the holder, which reaches the card through childView. The topic card is itself
     * the holder's item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SliderItemType.CARD_IMAGE.ordinal -> {
                val cardImageView = CardImageView(parent.context)
                val constraintView = DynamicConstraintItemView<CardImageView>(context = parent.context, child = cardImageView)
                CardImageViewHolder(constraintView)
            }

            SliderItemType.TOPIC.ordinal -> {
                val playableTopicCardView = PlayableTopicCardView(parent.context)
                PlayableTopicViewHolder(playableTopicCardView)
            }

            SliderItemType.LANDSCAPE_CARD.ordinal -> {
                val sharpCardView = SharpCardView(parent.context)
                val constraintView = DynamicConstraintItemView<SharpCardView>(context = parent.context, child = sharpCardView)
                SharpCardViewHolder(constraintView)
            }

            SliderItemType.PLAYABLE_CARD.ordinal -> {
                val playableCardVIew = PlayableCardView(parent.context)
                val constraintView = DynamicConstraintItemView<PlayableCardView>(context = parent.context, child = playableCardVIew)
                PlayableCardViewHolder(constraintView)
            }

            SliderItemType.CATEGORY_CARD.ordinal -> {
                // The ComposeView starts with no content. CategoryCardViewHolder sets its content
                // on every bind.
                val composeView = ComposeView(parent.context)
                val constraintView = DynamicConstraintItemView<ComposeView>(context = parent.context, child = composeView)
                CategoryCardViewHolder(constraintView)
            }

            else -> throw IllegalArgumentException("This viewType is not yet handled $viewType")
        }
    }

    /**
     * This holder keeps the wrapper rather than the card, because the wrapper is the item view
     * that RecyclerView lays out. bind forwards to the wrapped CardImageView, as the next two
     * holders do for their cards.
     */
    class CardImageViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<CardImageView>,
    ) : RecyclerView.ViewHolder(dynamicConstraintItemView) {
        fun bind(property: CardImageProperty) {
            dynamicConstraintItemView.childView.bind(property)
        }
    }

    class SharpCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<SharpCardView>,
    ) : RecyclerView.ViewHolder(dynamicConstraintItemView) {
        fun bind(sharpCardProperty: SharpCardData) {
            dynamicConstraintItemView.childView.bind(sharpCardProperty)
        }
    }

    class PlayableCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<PlayableCardView>,
    ) : RecyclerView.ViewHolder(dynamicConstraintItemView) {
        fun bind(playableCardProperty: PlayableCardData) {
            dynamicConstraintItemView.childView.bind(playableCardProperty)
        }
    }

    /**
     * Unlike the other holders, this one binds the card view directly, because onCreateViewHolder
     * creates no wrapper for topics.
     */
    class PlayableTopicViewHolder(
        private val playableTopicCardView: PlayableTopicCardView,
    ) : RecyclerView.ViewHolder(playableTopicCardView) {
        fun bind(playableTopicProperty: PlayablePortraitProperty) {
            playableTopicCardView.bind(playableTopicProperty)
        }
    }

    class CategoryCardViewHolder(
        private val dynamicConstraintItemView: DynamicConstraintItemView<ComposeView>,
    ) : RecyclerView.ViewHolder(dynamicConstraintItemView) {
        /**
         * With this strategy the composition is not disposed each time RecyclerView detaches the
         * row for recycling. It is disposed only when the holder is released from the pool, or
         * when the view leaves the window outside a pooling container. Setting it in init makes it
         * apply before the first setContent.
         */
        init {
            dynamicConstraintItemView.childView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
        }

        fun bind(property: CategoryCardProperty) {
            // Each bind replaces the whole composition with a card for the new property, so a
            // recycled holder keeps nothing of its previous item. The aspect ratio here is always
            // AspectRatioProperty.Default.
            dynamicConstraintItemView.childView.setContent {
                RfThemedContent {
                    CategoryCard(property = property, aspectRatio = AspectRatioProperty.Default)
                }
            }
        }
    }
}
