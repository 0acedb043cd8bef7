/*
 * Shows paged diffusions from one binding layout. It keeps the recycler view it is attached to so
 * that clearResults can find a lifecycle for submitting an empty list. The reference is set on
 * attach and dropped on detach, so it exists only while the list shows this adapter. Each bind
 * sets the activated state, title style and both click listeners from the current model.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.databinding.ShowSearchDiffusionBinding
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.showsearch.ShowSearchFragment
import com.talviren.radio.talviren.android.screen.showsearch.model.ShowSearchDiffusionUiModel

/**
 * The diffusions a show search finds. A tap on a row opens the diffusion; a tap on its play button
 * plays or pauses it.
 */
class ShowSearchAdapter(
    private val actions: ShowSearchFragment.SearchNavigationActions,
) : PagingDataAdapter<ShowSearchDiffusionUiModel, ShowSearchAdapter.DiffusionViewHolder>(DiffusionDiff) {

    /**
     * Null before the first attach and after detach.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** Empties the list, in the lifecycle of the list's view; does nothing while detached. */
    fun clearResults() {
        // Returns when detached, and also when the recycler view's tree has no lifecycle owner.
        val lifecycleOwner = recyclerView?.findViewTreeLifecycleOwner() ?: return
        // The lifecycle form of submitData launches the submission in that lifecycle's scope, so
        // callers need no coroutine.
        submitData(lifecycleOwner.lifecycle, PagingData.empty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiffusionViewHolder =
        DiffusionViewHolder(ShowSearchDiffusionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DiffusionViewHolder, position: Int) {
        // A null item, at a position whose page has not loaded, binds nothing.
        getItem(position)?.let { holder.bind(it, actions) }
    }

    class DiffusionViewHolder(private val binding: ShowSearchDiffusionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ShowSearchDiffusionUiModel, actions: ShowSearchFragment.SearchNavigationActions) {
            binding.root.isActivated = model.isActivated
            binding.showSearchDiffusionTitleTextview.text = model.diffusionTitle
            // The appearance goes first, as it may carry a colour of its own.
            TextViewCompat.setTextAppearance(binding.showSearchDiffusionTitleTextview, model.titleTextAppearance)
            binding.showSearchDiffusionTitleTextview.setTextColor(
                ContextCompat.getColor(binding.root.context, model.titleTextColorResId),
            )
            binding.showSearchDiffusionDateTextview.text = model.diffusionDate
            binding.showSearchDiffusionDurationTextview.text = model.durationLabel
            binding.root.setOnClickListener {
                actions.navigateToDiffusion(NavigationBottomSheet.NavigationDiffusion.Aod(model.stationId, model.diffusionId))
            }
            // The play wrapper passes only the diffusion id, unlike the row, which builds an AOD
            // target from the station and diffusion ids.
            binding.showSearchDiffusionPlayWrapper.setOnClickListener { actions.onDiffusionSelected(model.diffusionId) }
        }
    }

    private object DiffusionDiff : DiffUtil.ItemCallback<ShowSearchDiffusionUiModel>() {
        /**
         * Rows match by diffusion id, so a diffusion whose playing state changes is rebound in
         * place rather than reinserted.
         */
        override fun areItemsTheSame(oldItem: ShowSearchDiffusionUiModel, newItem: ShowSearchDiffusionUiModel) =
            oldItem.diffusionId == newItem.diffusionId

        override fun areContentsTheSame(oldItem: ShowSearchDiffusionUiModel, newItem: ShowSearchDiffusionUiModel) =
            oldItem == newItem
    }
}
