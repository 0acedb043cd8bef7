package mm

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To

/**
 * A navigation a view model asks its screen to perform: where to go and with which options.
 */
data class NavigationCommand(
    val target: To,
    val options: NavigationOptions,
)
