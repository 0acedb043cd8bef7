/*
 * Shows a tintable SpinKit loading spinner as a RecyclerView row; the spinner is looked up once at
 * construction and recolored each time the row is bound.
 */
package com.talviren.radio.talviren.android.screen.common.adapter.viewholder;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.github.ybq.android.spinkit.SpinKitView;
import com.talviren.radio.talviren.android.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    private final SpinKitView progressLoaderSpinKitView;

    public ProgressViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row correct layout params while
        // leaving attachment to RecyclerView, which adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_progress, parent, false));
        progressLoaderSpinKitView = (SpinKitView)itemView.findViewById(R.id.item_progress_loader_spinkitview);
    }

    public void bind(@ColorRes int colorRes) {
        // The resource id is resolved to an actual color value first, because setColor expects a
        // color and not a resource id.
        progressLoaderSpinKitView.setColor(ContextCompat.getColor(progressLoaderSpinKitView.getContext(), colorRes));
    }

}
