/*
 * Describes a share navigation request carrying a title, text and subject.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationShare(
    val title: String,
    val text: String,
    val subject: String,
) : Navigation()
