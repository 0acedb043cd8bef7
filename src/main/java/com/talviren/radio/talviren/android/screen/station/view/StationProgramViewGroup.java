/*
 * A vertical list of schedule rows that reuses its child views across binds and can collapse to
 * show only the first row. bindProgramList walks the entries, binding each one into the child at
 * the same index. It creates a StationProgramItemView only when no child exists there yet. It
 * applies the collapse state to every row after the first and removes leftover children.
 * collapseToOne and expandToAll set the shared flag and update the existing rows. The next bind
 * reads the flag again.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenProgramItemDto;

import java.util.List;

public class StationProgramViewGroup extends LinearLayout {

    /**
     * Starts collapsed; the first row is never hidden by this class.
     */
    private boolean isCollapseToOne = true;

    public StationProgramViewGroup(Context context) {
        this(context, null);
    }

    public StationProgramViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationProgramViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void bindProgramList(RefStation refStation, List<StationScreenProgramItemDto> programList, OnItemActionClickListener onItemActionClickListener, long serverDeltaMillis) {
        if (programList == null || programList.isEmpty()) {
            // Keep empty state
            removeAllViews();
            return;
        }

        StationProgramItemView itemView;
        for (int index = 0; index < programList.size(); index++) {
            StationScreenProgramItemDto programDto = programList.get(index);

            // Example: with one child and three entries, indexes 1 and 2 each add a row, so
            // getChildAt below always finds one at index.
            if (getChildCount() < index + 1) {
                // Create new child
                itemView = new StationProgramItemView(getContext(), refStation);
                addView(itemView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            itemView = (StationProgramItemView) getChildAt(index);
            itemView.bind(index, programDto, onItemActionClickListener, serverDeltaMillis);

            // Collapse program list if necessary
            if (index != 0) {
                itemView.setVisibility(isCollapseToOne ? View.GONE : View.VISIBLE);
            }
        }

        // Extra children are removed from the end so lower indexes stay valid: five children and
        // three entries remove index 4, then index 3.
        if (programList.size() == getChildCount()) {
            return;
        }

        // Remove extra children
        for (int index = getChildCount() - 1; index >= programList.size(); index--) {
            removeViewAt(index);
        }
    }

    public boolean isCollapseToOne() {
        return isCollapseToOne;
    }

    public void collapseToOne() {
        isCollapseToOne = true;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void expandToAll() {
        isCollapseToOne = false;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    public interface OnItemActionClickListener {

        void onLinkClick(View view, StationScreenProgramItemDto programItemDto);

    }

}
