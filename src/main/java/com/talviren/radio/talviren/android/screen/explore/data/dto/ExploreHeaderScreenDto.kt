/*
 * Screen item that holds only a string resource id for a header title.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import android.support.annotation.StringRes

data class ExploreHeaderScreenDto(@StringRes val titleResId: Int) : ExploreScreenDto
