/*
 * Shows the local stations of one brand and closes once the user picks one. The brand id goes into
 * an intent extra in createIntent. readParams reads it back when the view model is first needed
 * and passes it to the view model factory as params. The screen feeds the view model's station
 * list into a StationsAdapter and forwards each click to the view model, which then signals
 * through finishEvent that the activity should finish.
 */
package com.talviren.radio.talviren.android.screen.locale

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.locale.adapter.StationsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.databinding.ActivityLocaleSelectBinding
import javax.inject.Inject

open class LocaleSelectActivity : BaseActivity() {

    companion object {
        /**
         * Key shared by createIntent and readParams; both must use it, or the view model cannot be
         * built.
         */
        private const val EXTRA_BRAND_ID = "EXTRA_BRAND_ID"

        /**
         * Only brandId is taken from the navigation object, and readParams requires it as a
         * non-null String.
         */
        fun createIntent(
            context: Context,
            navigationLocaleSelect: NavigationToActivity.NavigationLocaleSelect
        ) =
            Intent(context, LocaleSelectActivity::class.java).putExtra(
                EXTRA_BRAND_ID,
                navigationLocaleSelect.brandId
            )
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactoryWithParams

    /**
     * Created on first access, which is the observeData call in onCreate, so viewModelFactory must
     * already be injected by then or the lateinit read throws. ViewModelProvider returns the
     * existing instance for this activity across configuration changes, so the params only shape
     * the first creation.
     */
    private val viewModel: LocaleSelectViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.withParams(readParams(intent))
        )[LocaleSelectViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLocaleSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = StationsAdapter {
            viewModel.onStationSelected(it)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            MaterialDividerItemDecoration(
                this,
                MaterialDividerItemDecoration.VERTICAL
            ).apply {
                dividerColor = ResourcesCompat.getColor(resources, R.color.color_alt_grey_200, null)
                setDividerInsetStartResource(this@LocaleSelectActivity, R.dimen.locale_select_divider_margin_start)
            }
        )
        // Each emitted list replaces the adapter contents through submitList.
        observeData(viewModel.localeStationsLiveData) { stations ->
            adapter.submitList(stations)
        }
        observeEmptyEvent(viewModel.finishEvent) {
            finish()
        }
    }

    private fun readParams(intent: Intent): LocaleSelectViewModel.Params {
        // If the extra is missing, this throws IllegalStateException during onCreate, at the first
        // use of viewModel.
        val brandId = intent.getStringExtra(EXTRA_BRAND_ID) ?: error("Select locale : missing brandId argument")
        return LocaleSelectViewModel.Params(brandId)
    }
}
