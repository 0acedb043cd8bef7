/*
 * Gives the custom media route action provider the fixed white color for its cast icon.
 */
package com.talviren.radio.talviren.android.view.mediarouteactionprovider

import android.content.Context
import com.talviren.radio.talviren.android.R

class MediaRouteActionProviderWhite(context: Context) : MediaRouteActionProviderCustom(
    context = context,
    castIconColor = R.color.color_fix_white,
)
