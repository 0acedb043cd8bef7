/*
 * Gives the shared custom media route action provider the secondary color for its cast icon.
 */
package com.talviren.radio.talviren.android.view.mediarouteactionprovider

import android.content.Context
import com.talviren.radio.talviren.android.R

class MediaRouteActionProviderBlue(context: Context) : MediaRouteActionProviderCustom(
    context = context,
    castIconColor = R.color.color_secondary,
)
