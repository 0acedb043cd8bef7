/*
 * Builds a fixed-size portrait card for a replayable item and fills it from a
 * PlayablePortraitItemDto. The constructor sets the size, margins, ripple, background, radius and
 * elevation once. bind then runs image, text, play button and progress helpers, each of which sets
 * or hides its view, and it wires the cell click.
 */
package com.talviren.design.playableportrait

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import bb.PlayablePortraitViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talviren.design.R
import gb.PlayablePortraitItemDto
import qb.dpToPx
import qb.hide
import qb.intToDp
import qb.show
import wf.setListener

/**
 * Cellule représentant un contenu rejouable au format portrait.
 * Comprend ainsi l'image, le titre, du texte secondaire, et un bouton play.
 */
class PlayablePortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {
    /**
     * Inflating with this as parent places the layout's views inside the card itself.
     */
    private val binding: PlayablePortraitViewBinding = PlayablePortraitViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val cellWidth = 140.intToDp()
        val cellHeight = 214.intToDp()
        val margin = 8.intToDp()
        // The card is 140 by 214 after intToDp, with an 8 margin on the left, right and bottom and
        // none on top.
        layoutParams = LayoutParams(cellWidth, cellHeight).apply {
            setMargins(margin, 0, margin, margin)
        }

        val value = TypedValue()
        // Resolving with resolveRefs true leaves the drawable id in value.resourceId, and that
        // drawable is drawn over the content as the touch ripple.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
        foreground = ContextCompat.getDrawable(context, value.resourceId)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.background_white))
        radius = 6f.dpToPx()
        elevation = 2f.dpToPx()
    }

    /** Met à jour le contenu de la cellule. */
    fun bind(dto: PlayablePortraitItemDto) {
        bindImage(dto)
        bindText(dto)
        bindFab(dto)
        bindProgress(dto)

        contentDescription = dto.contentDescription

        // on gère le click sur la cellule (qui contient le bouton)
        setOnClickListener {
            dto.clickAction.execute()
        }
    }

    /** Charge l'image du contenu. */
    private fun bindImage(dto: PlayablePortraitItemDto) {
        Glide.with(this)
            .load(dto.imageUrl)
            .j(
                dto.defaultImageRes
            )
            .transition(
                DrawableTransitionOptions.withCrossFade(),
            )
            .into(binding.playablePortraitImageview)
    }

    /** Met à jour le contenu de la partie texte. */
    private fun bindText(dto: PlayablePortraitItemDto) {
        binding.playablePortraitTitle.setText(dto.title)
        TextViewCompat.setTextAppearance(binding.playablePortraitTitle, dto.titleStyle)
        binding.playablePortraitSubtitle.text = dto.subtitle
        binding.playablePortraitDetails.text = dto.details
    }

    /** Met à jour le bouton play. */
    private fun bindFab(dto: PlayablePortraitItemDto) {
        val dynamicProgressButton = binding.playablePortraitFab
        // The button shows only when the DTO has a progress circle model; otherwise it is hidden,
        // so a reused card does not keep the previous item's button.
        dto.progressCircleScreenDto?.let { progressCircleScreenDto ->
            dynamicProgressButton.progressCircleScreenDto = progressCircleScreenDto
            // Both a tap and a long press on the button run playAction, not clickAction.
            dynamicProgressButton.setListener {
                onClick {
                    dto.playAction.execute()
                }
                onLongClick { _, _ ->
                    dto.playAction.execute()
                }
            }
            dynamicProgressButton.show()
        } ?: dynamicProgressButton.hide()
    }

    private fun bindProgress(dto: PlayablePortraitItemDto) {
        // With no progress, isGone takes the bar out of layout instead of leaving empty space.
        dto.progress?.let {
            binding.playablePortraitProgressbar.setProgressModel(it)
            binding.playablePortraitProgressbar.isVisible = true
        } ?: run {
            binding.playablePortraitProgressbar.isGone = true
        }
    }
}
