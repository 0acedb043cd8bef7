/*
 * Holds the title view of a search result header row and fills it from a header DTO, so the
 * adapter can reuse one row view for different header entries.
 */
package com.talviren.radio.talviren.android.screen.search.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultHeaderScreenDto;

public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleTextView;

    public SearchHeaderViewHolder(View view) {
        super(view);
        // Looked up once here, so bind does not search the view tree again on each rebind.
        titleTextView = view.findViewById(R.id.search_header_title_textview);
    }

    public void bind(SearchResultHeaderScreenDto searchResultHeaderScreenDto) {
        titleTextView.setText(searchResultHeaderScreenDto.getTitle());
    }
}
