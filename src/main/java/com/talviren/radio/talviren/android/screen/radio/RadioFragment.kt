package com.talviren.radio.talviren.android.screen.radio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talviren.android.imageloader.ImageLoader
import com.talviren.domain.infodata.enums.DataType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentRadioBinding
import com.talviren.radio.talviren.android.screen.base.ScrollableScreen
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.talviren.radio.talviren.android.utils.extension.observeData as observe
import com.talviren.radio.talviren.android.utils.extension.observeEvent as observeEvents
import radiocontent.RadioContentState
import radiocontent.RadioNavigationEvent
import radiolist.RadioAdapter
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class RadioFragment : Hilt_RadioFragment(R.layout.fragment_radio), ScrollableScreen {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Set by the older Dagger generation's RadioFragment_MembersInjector; this screen reads neither.
    lateinit var presenter: RadioPresenter
    lateinit var imageLoader: ImageLoader
    /**
     * Lazy, so the lateinit factory is read only after Hilt has injected it. Reading it earlier
     * would throw.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RadioViewModel::class.java)
    }
    private val binding by viewBinding(FragmentRadioBinding::bind)

    override fun scrollToTop() {
        binding.radioList.scrollToPosition(0)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on every resume, not once per view.
        val toolbar = binding.radioToolbar
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_main)
        toolbar.setOnMenuItemClickListener { handleHomeMenuItem(it.itemId, NavigationOptions.NavigationAction(NavigationSource.Menu), navigator) }
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reaches the view model only through a weak reference, so it never keeps the
        // view model reachable. Once that is collected, every callback does nothing.
        val adapter = RadioAdapter(ViewModelCallback(WeakReference(viewModel)))

        binding.radioList.apply {
            // With no item animator, submitted list updates show without change animations.
            itemAnimator = null
            this.adapter = adapter
        }

        binding.stateView.showPrimaryAction(R.string.error_retry_action) { viewModel.retry() }

        // Radio state
        observe(viewModel.radioContentLiveData) { renderState(it, adapter) }
        // Every navigation request is a menu navigation, whatever the destination.
        observeEvents(viewModel.navigationEvents) { event ->
            when (event) {
                is RadioNavigationEvent.Navigate ->
                    navigator.navigate(
                        to = event.to,
                        options = NavigationOptions.NavigationAction(NavigationSource.Menu),
                    )
            }
        }
    }

    /**
     * Loading only shows the state view and leaves the adapter's previous items in place. Content
     * hides the state view and replaces the list.
     */
    private fun renderState(state: RadioContentState, adapter: RadioAdapter) {
        when (state) {
            is RadioContentState.Loading -> {
                binding.stateView.visibility = View.VISIBLE
            }
            is RadioContentState.Content -> {
                binding.stateView.visibility = View.GONE
                adapter.submitList(state.items)
            }
        }
    }

    /**
     * Nested and not inner, so it holds no reference to the fragment.
     */
    private class ViewModelCallback(
        private val viewModelRef: WeakReference<RadioViewModel>,
    ) : RadioAdapter.OnActionListener {

        override fun onRefresh() {
            viewModelRef.get()?.stopLive()
        }

        override fun onPlay(
            type: DataType?,
            stationId: String,
            name: String?,
            brandId: String?,
            title: String?,
            subtitle: String?,
            image: String?,
        ) {
            viewModelRef.get()
                ?.onRadioCardClicked(type, stationId, name, brandId, title, subtitle, image)
        }

        override fun onShare(stationId: String, name: String?, brandId: String?, title: String?) {
            viewModelRef.get()?.playerLaunchLive(stationId, name, brandId, title)
        }

        override fun onStationClick(stationId: String) {
            viewModelRef.get()?.openScheduleGrid(stationId)
        }

        override fun onFollow(stationId: String, name: String?) {
            viewModelRef.get()?.onWebradioCardClicked(stationId, name)
        }

        override fun onBrandClick(brandId: String) {
            viewModelRef.get()?.openLocaleSelect(brandId)
        }
    }
}
