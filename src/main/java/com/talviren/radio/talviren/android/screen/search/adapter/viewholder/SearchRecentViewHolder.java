/*
 * Shows one recent search query as a clickable row and reports taps to the search presenter. bind
 * stores the query as a tag on the row view. The single click listener set in the constructor
 * reads that tag when tapped, so one listener serves whatever query the recycled row currently
 * shows.
 */
package com.talviren.radio.talviren.android.screen.search.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultRecentScreenDto;

import java.lang.ref.WeakReference;

public class SearchRecentViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleTextView;
    private final View separatorView;

    public SearchRecentViewHolder(SearchPresenter presenter, View view) {
        super(view);
        titleTextView = view.findViewById(R.id.search_recent_title_textview);
        separatorView = view.findViewById(R.id.search_recent_separator);
        // Set once per holder rather than on each bind; it depends on the tag written in bind to
        // know which query was tapped.
        view.setOnClickListener(new OnItemClickListener(presenter));
    }

    public void bind(SearchResultRecentScreenDto searchResultRecentScreenDto) {
        itemView.setTag(R.id.tag_search_recent_search_key, searchResultRecentScreenDto.getTitle());
        titleTextView.setText(searchResultRecentScreenDto.getTitle());
        // The last row hides its separator so no line is drawn after the final entry.
        separatorView.setVisibility(searchResultRecentScreenDto.isLastItem() ? View.GONE : View.VISIBLE);
    }

    private static class OnItemClickListener implements View.OnClickListener {

        /**
         * Holds the presenter weakly so a listener attached to a view does not keep the presenter
         * reachable; onClick does nothing once it has been collected.
         */
        private final WeakReference<SearchPresenter> presenterRef;

        private OnItemClickListener(SearchPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onClick(View view) {
            SearchPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Null if the row is tapped before any bind, and that null is passed on to the
            // presenter as is.
            String recentQuery = (String) view.getTag(R.id.tag_search_recent_search_key);
            presenter.onRecentSearchItemClick(recentQuery);
        }
    }
}
