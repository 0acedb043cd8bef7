/*
 * Shows one category item and turns a click on it into navigation. bind stores a
 * NavigationCategoryShowsDto as a tag on the item view. The dto holds the category id as text, the
 * resolved title string and the art card as its transition view. bind then fills in the title and
 * art. The click listener is set once in init and reads that tag back on each click, so a recycled
 * holder sends the dto from its latest bind.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.searchandcategories

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.data.dto.CategoryScreenDto

internal class ExploreCategoryViewHolder(
    onActionListener: ExploreFragment.OnActionListener,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener(OnCategoryItemClickListener(onActionListener))
    }

    fun bind(dto: CategoryScreenDto) {
        itemView.setTag(
            R.id.tag_category_transitioncategorydto,
            NavigationCategoryShowsDto(dto.id.toString(), itemView.context.getString(dto.title), null, null)
                .apply { addTransitionView(itemView.findViewById<CardView>(R.id.explore_search_and_categories_category_art_cardview)!!) }
        )
        itemView.findViewById<AppCompatTextView>(R.id.explore_search_and_categories_category_title_textview)!!.setText(dto.title)
        itemView.findViewById<AppCompatImageView>(R.id.explore_search_and_categories_category_art_imageview)!!.setImageResource(dto.smallArtResId)
    }

    private class OnCategoryItemClickListener(private val onActionListener: ExploreFragment.OnActionListener) : View.OnClickListener {
        override fun onClick(view: View) {
            // bind must run before any click; until then the tag is null and this cast throws.
            onActionListener.onCategoryItemClick(view.getTag(R.id.tag_category_transitioncategorydto) as NavigationCategoryShowsDto)
        }
    }
}
