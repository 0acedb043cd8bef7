/*
 * Builds the empty state shown when the library has no favourite shows. The action button gets a
 * shared transition name and opens search through the fragment's listener, and the message text
 * has an icon drawn inline. All setup runs once in init. There is no bind step, so recycling this
 * holder leaves its content unchanged.
 */
package com.talviren.radio.talviren.android.screen.library.adapter.viewholder

import com.google.android.material.button.MaterialButton
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.LibraryFragment
import com.talviren.radio.talviren.android.screen.search.model.TransitionSearchDto
import com.talviren.design.molecules.error.ErrorView

class FavouriteShowEmptyViewHolder(
        onItemClickListener: LibraryFragment.OnItemClickListener,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<MaterialButton>(R.id.view_error_primary_action_button).apply {
            // The transition name is set before any click, because the click handler passes this
            // same button into TransitionSearchDto as the view to animate from.
            transitionName = itemView.resources.getString(R.string.search_toolbar_cardview_transition_name)
        }
        itemView.findViewById<ErrorView>(R.id.favourite_shows_empty_layout).setPrimaryAction(R.string.library_empty_favourite_action_text) {
            // The button is looked up again when the click happens rather than captured, but it is
            // the same view that was named above.
            onItemClickListener.onSearchPodcastButtonClick(TransitionSearchDto(itemView.findViewById<MaterialButton>(R.id.view_error_primary_action_button)))
        }
        val charSequence = SpannableStringBuilder(itemView.context.getString(R.string.library_empty_favourite_message))
        // Replace the "@" placeholder in the message with the favourite icon
        charSequence.indexOf("@").apply {
            // `this` is the placeholder's index, so the span covers exactly one character: for
            // "Tap @ to save", index 4 gives the range 4 to 5. ImageSpan draws the drawable in
            // place of that character.
            charSequence.setSpan(ImageSpan(itemView.context, R.drawable.ic_favourite_fill_grey_600), this, this + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // BufferType.SPANNABLE is the TextView buffer type that keeps spans attached, which the
        // image span needs.
        itemView.findViewById<ErrorView>(R.id.favourite_shows_empty_layout).setMessage(charSequence, TextView.BufferType.SPANNABLE)
    }
}
