/*
 * Turns template page item clicks into app navigation: invoke hands the item's destination to the
 * injected AppNavigator, and navigateBack pops one level.
 */
package np

import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions.ScreenOrigin
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import javax.inject.Inject

/** Where a template page's item clicks lead: the destination the item carries, or back. */
class TemplateNavigator @Inject constructor(
    private val navigator: AppNavigator,
) {
    operator fun invoke(navigation: To) {
        // Every navigation carries the default source as its origin, so callers cannot set a
        // different one here.
        navigator.navigate(navigation, ScreenOrigin(NavigationSource.Default))
    }

    fun navigateBack() {
        navigator.navigateUp()
    }
}
