/*
 * Shows the list of shows with new-release notification switches and sends the user's toggles back
 * to the view model. Data goes one way: the view model's resultLiveData is observed and handed to
 * the adapter's submitList, while switch taps go through Callbacks to the view model. The injected
 * factory must be set before the view model is first read, and that first read happens from the
 * lifecycle methods.
 */
package com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases

import adapters.NewReleasesShowsAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentSettingsNotificationsNewReleasesBinding
import com.talviren.radio.talviren.android.screen.base.BaseFragment
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.utils.extension.observeData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import viewextensions.setUpRecyclerView
import com.talviren.radio.talviren.android.utils.extension.viewBinding

@AndroidEntryPoint
class SettingsNotificationsNewReleasesFragment :
    BaseFragment(R.layout.fragment_settings_notifications_new_releases) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This is lazy so the lateinit factory is read only on first use, after Hilt injection.
     * Reading it earlier would throw UninitializedPropertyAccessException.
     */
    private val viewModel: SettingsNotificationsNewReleasesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SettingsNotificationsNewReleasesViewModel::class.java)
    }
    private val binding by viewBinding(FragmentSettingsNotificationsNewReleasesBinding::bind)
    /**
     * The lazy adapter gives onActivityCreated and onViewCreated the same instance. The list that
     * is observed is the list attached to the RecyclerView.
     */
    private val newReleasesShowsAdapter by lazy {
        NewReleasesShowsAdapter(Callbacks(viewModel))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each list the view model publishes, including the first loader-only list, is passed to
        // the adapter's submitList.
        observeData(viewModel.resultLiveData, newReleasesShowsAdapter::submitList)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the screen-view event is sent again each time the user
        // comes back to the screen.
        viewModel.trackViewScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.action_bar_settings_notifications_new_releases_title)
        binding.recyclerView.apply {
            adapter = newReleasesShowsAdapter
            setUpRecyclerView(this)
        }
    }

    /**
     * The adapter gets only these two actions, not the whole view model.
     */
    class Callbacks(
        private val viewModel: SettingsNotificationsNewReleasesViewModel
    ) {
        fun toggleShow(showId: String) {
            viewModel.toggleShowItemSwitch(showId)
        }

        fun toggleMainSwitch() {
            viewModel.toggleMainPreference()
        }
    }
}
