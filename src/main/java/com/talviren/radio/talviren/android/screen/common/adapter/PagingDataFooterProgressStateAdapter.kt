/*
 * Shows one header or footer row for a paged list's load state. While loading, the row is a
 * progress indicator. Otherwise it is an error row whose retry click runs retryAction.
 * getStateViewType makes the choice for both onCreateViewHolder and onBindViewHolder, so the
 * holder type that is built always matches the cast used when binding it.
 */
package com.talviren.radio.talviren.android.screen.common.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.adapter.viewholder.ProgressViewHolder
import loadstate.LoadStateErrorViewHolder

/**
 * When loading more items for the paging data, we add a footer/header containing a progress bar.
 * When an error occurs, it displays an error view with the error message.
 */
class PagingDataFooterProgressStateAdapter(
    private val retryAction: () -> Unit,
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    private fun bindError(holder: LoadStateErrorViewHolder) {
        // This reads the adapter's own loadState property, not a parameter, so the cast only holds
        // when the current state is an Error.
        val errorState = loadState as LoadState.Error
        // toString turns the nullable error message into a String for the view holder.
        holder.bind(
            message = errorState.error.message.toString()
        ) {
            retryAction()
        }
    }

    private fun bindProgress(holder: ProgressViewHolder) {
        holder.bind(R.color.color_secondary)
    }

    /**
     * Only Loading maps to the progress type. Error, and also NotLoading, map to the error type.
     */
    override fun getStateViewType(loadState: LoadState): Int = if (loadState is LoadState.Loading) {
        VIEW_TYPE_PROGRESS
    } else {
        VIEW_TYPE_ERROR
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        if (getStateViewType(loadState) == VIEW_TYPE_ERROR) {
            bindError(holder as LoadStateErrorViewHolder)
        } else {
            bindProgress(holder as ProgressViewHolder)
        }
    }

    /**
     * The branch here must stay in step with onBindViewHolder, which casts to the holder type
     * created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        if (getStateViewType(loadState) == VIEW_TYPE_ERROR) {
            LoadStateErrorViewHolder.create(parent)
        } else {
            ProgressViewHolder(parent)
        }

    private companion object {
        private const val VIEW_TYPE_ERROR = 0
        private const val VIEW_TYPE_PROGRESS = 1
    }
}
