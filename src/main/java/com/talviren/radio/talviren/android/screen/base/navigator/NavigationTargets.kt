package com.talviren.radio.talviren.android.screen.base.navigator

/** The toolbar menus whose clicks a [MenuNavigator] handles. */
sealed class NavigationTargets {
    /** menu_explore: it has no item. */
    class ExploreMenu : NavigationTargets()
}
