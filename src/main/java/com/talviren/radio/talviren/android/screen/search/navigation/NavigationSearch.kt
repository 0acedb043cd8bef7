/*
 * Describes a navigation to search, carrying a starting tab index and an auto-focus flag.
 */
package com.talviren.radio.talviren.android.screen.search.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

class NavigationSearch(val tabIndex: Int = 0, val autoFocus: Boolean = true) : Navigation()
