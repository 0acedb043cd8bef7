/*
 * Binds one show row in the search results (title, theme, artwork, favourite icon and separator)
 * and routes taps to the search presenter. bind builds a navigation DTO from the row data,
 * attaches the artwork card to it as a transition view and stores it as a tag on the row. The row
 * click listener, set once in the constructor, reads that tag, so it reports the show the recycled
 * row currently displays. The favourite icon gets a new listener on each bind, which captures the
 * show's fields and its favourite state at bind time.
 */
package com.talviren.radio.talviren.android.screen.search.adapter.viewholder;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultShowScreenDto;
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto;

import java.lang.ref.WeakReference;

public class SearchShowViewHolder extends RecyclerView.ViewHolder {

    private final ImageLoader imageLoader;
    /**
     * Kept strongly here, unlike in the listeners, which hold it weakly; bind passes it to each
     * new favourite listener.
     */
    private final SearchPresenter presenter;
    private final CardView artCardView;
    private final ImageView artImageView;
    private final TextView titleTextView;
    private final TextView themeTextView;
    private final View separatorView;
    private final ImageView favouriteView;

    public SearchShowViewHolder(ImageLoader imageLoader, SearchPresenter presenter, View view) {
        super(view);
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        titleTextView = view.findViewById(R.id.search_show_title_textview);
        themeTextView = view.findViewById(R.id.search_show_theme_textview);
        artCardView = view.findViewById(R.id.search_show_art_cardview);
        artImageView = view.findViewById(R.id.search_show_art_imageview);
        favouriteView = view.findViewById(R.id.search_show_favourite_imageview);
        separatorView = view.findViewById(R.id.search_show_separator);
        view.setOnClickListener(new OnItemClickListener(presenter));
    }

    public void bind(SearchResultShowScreenDto showDto) {
        // Only the id, title, art URI, favourite flag and the station id are carried; every other
        // slot is null.
        NavigationShowDto transitionShowDto = new NavigationShowDto(showDto.getId(),
            showDto.getTitle(),
            null,
            null,
            showDto.getArtUri(),
            null,
            null,
            null,
            showDto.isFavourite(),
            showDto.getRefStation().getCruiserStation().id,
            null);
        // The artwork card travels inside the DTO, so whatever handles onShowItemClick receives
        // the view as well as the data.
        transitionShowDto.addTransitionView(artCardView);
        // Overwritten on every bind, so a recycled row never reports the show it displayed before.
        itemView.setTag(R.id.tag_search_result_transitionshowdto, transitionShowDto);
        // An empty or null title hides the view. The else branch must reset visibility to VISIBLE
        // because a recycled row may have hidden it for an earlier item.
        if (TextUtils.isEmpty(showDto.getTitle())) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(showDto.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(showDto.getTheme())) {
            themeTextView.setVisibility(View.GONE);
        } else {
            themeTextView.setText(showDto.getTheme());
            themeTextView.setVisibility(View.VISIBLE);
        }
        // If loading the URI fails, the DTO's fallback drawable is shown instead.
        imageLoader.load(showDto.getArtUri()).error(showDto.getArtFallbackResId()).into(artImageView);
        separatorView.setVisibility(showDto.isLastItem() ? View.GONE : View.VISIBLE);

        // The icon is set from the same favourite flag that the listener below captures, so the
        // icon and the click request stay consistent for this bind.
        favouriteView.setImageResource(showDto.isFavourite() ? R.drawable.ic_favourite_fill : R.drawable.ic_favourite_empty);
        favouriteView.setOnClickListener(new OnFavouriteClickListener(presenter, showDto.getId(),
            showDto.getTitle(), showDto.getTheme(), showDto.getArtId(), showDto.getRefStation(),
            showDto.isFavourite()));
    }

    private static class OnFavouriteClickListener implements View.OnClickListener {
        private final WeakReference<SearchPresenter> presenterRef;
        private final String showId;
        private final String showTitle;
        private final String showTheme;
        private final String showArtId;
        private final RefStation refStation;
        private final boolean isFavourite;

        private OnFavouriteClickListener(SearchPresenter presenter, String showId, String title, String theme, String artId, RefStation refStation, boolean isFavourite) {
            presenterRef = new WeakReference<>(presenter);
            this.showId = showId;
            this.showTitle = title;
            this.showTheme = theme;
            this.showArtId = artId;
            this.refStation = refStation;
            this.isFavourite = isFavourite;
        }

        @Override
        public void onClick(View view) {
            SearchPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Sends the negated flag: a show bound as favourite requests false. The captured flag
            // does not change on click, so a second tap before the row is rebound sends the same
            // request again.
            presenter.onFavouriteItemClick(showId, showTitle, showTheme, showArtId, refStation, !isFavourite);
        }
    }

    private static class OnItemClickListener implements View.OnClickListener {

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
            // The cast relies on bind having stored a NavigationShowDto under this key; if the row
            // is tapped before any bind, the tag is null and null is passed on.
            presenter.onShowItemClick((NavigationShowDto) view.getTag(R.id.tag_search_result_transitionshowdto));
        }
    }
}
