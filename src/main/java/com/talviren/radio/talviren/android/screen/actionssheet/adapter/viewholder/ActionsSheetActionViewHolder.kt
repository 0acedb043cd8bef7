/*
 * Renders one action row of the actions sheet in a RecyclerView. create inflates the layout, and
 * the init block attaches one click listener that stays for the life of the holder. bind stores
 * the row's dto as a view tag, sets the icon and label, and greys out and disables the row for two
 * states. On a click, the companion's onItemClick reads that tag back and passes the action to the
 * listener, so bind must run before a click can resolve an action.
 */
package com.talviren.radio.talviren.android.screen.actionssheet.adapter.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.actionssheet.ActionsSheetFragment
import com.talviren.radio.talviren.android.screen.actionssheet.data.dto.ActionsSheetItemDto
import com.talviren.radio.talviren.android.databinding.ActionsSheetActionBinding

class ActionsSheetActionViewHolder private constructor(
    private val binding: ActionsSheetActionBinding,
    onActionListener: ActionsSheetFragment.OnActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    // region Metrics & Colors

    private val backgroundGrey400 by lazy { ContextCompat.getColor(binding.root.context, R.color.background_grey_400) }
    private val textGrey700 by lazy { ContextCompat.getColor(binding.root.context, R.color.text_grey_700) }
    private val textGrey900 by lazy { ContextCompat.getColor(binding.root.context, R.color.text_grey_900) }

    // endregion

    init {
        // The listener is set once here instead of in bind. It reads the current dto from the tag,
        // so a recycled holder reports whatever it was last bound to.
        binding.root.setOnClickListener { onItemClick(onActionListener, this@ActionsSheetActionViewHolder, it) }
    }

    fun bind(dto: ActionsSheetItemDto.Row.Action) {
        // onItemClick reads this tag and casts it to an Action, so it must be set before the row
        // can be clicked.
        binding.root.setTag(R.id.tag_actions_sheet_action, dto)
        binding.icon.setImageResource(dto.iconResId)
        binding.label.text = itemView.context.getString(dto.titleResId)

        // Only ShareLoading and Contextual.Disabled are shown as unavailable. Every other action,
        // for example ShareIdle or Download.Add, gets normal colors and is re-enabled, which a
        // reused holder needs.
        when (dto) {
            is ActionsSheetItemDto.Row.Action.Share.ShareLoading,
            is ActionsSheetItemDto.Row.Action.Contextual.Disabled,
            -> {
                ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(backgroundGrey400))
                binding.label.setTextColor(backgroundGrey400)
                // A disabled view does not perform clicks, so onItemClick is not reached for these
                // rows.
                itemView.isEnabled = false
            }
            else -> {
                ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(textGrey700))
                binding.label.setTextColor(textGrey900)
                itemView.isEnabled = true
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, onActionListener: ActionsSheetFragment.OnActionListener): ActionsSheetActionViewHolder {
            return ActionsSheetActionViewHolder(
                binding = ActionsSheetActionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onActionListener = onActionListener,
            )
        }

        private fun onItemClick(
            onActionListener: ActionsSheetFragment.OnActionListener,
            actionsSheetActionGridViewHolder: ActionsSheetActionViewHolder,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // The tag is set only by bind, and the cast assumes it holds an Action dto.
            val action = actionsSheetActionGridViewHolder.binding.root.getTag(R.id.tag_actions_sheet_action)
                .let { it as ActionsSheetItemDto.Row.Action }
            onActionListener.onAction(action)
        }
    }
}
