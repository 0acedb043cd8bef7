/*
 * Tab pages come from the filter list given at construction: the page count is filters.size, so an
 * empty list gives no pages.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.AlphabeticalShowsTabFragment
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.AlphabeticalShowsTabViewModel.Filter

/**
 * The alphabetical shows pager: one tab page of [mainStation]'s shows per filter, in the order given.
 */
class AlphabeticalShowsAdapter(
    fragment: Fragment,
    private val mainStation: BrandEntity,
    private val filters: List<Filter>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = filters.size

    /**
     * Position runs from 0 to filters.size - 1, so each page gets the filter at its own index
     * together with the same station.
     */
    override fun createFragment(position: Int): Fragment =
        AlphabeticalShowsTabFragment.newInstance(mainStation, filters[position])
}
