/*
 * Navigation payload that carries only a RefBrand, usable wherever a NavigationDto is expected.
 */
package com.talviren.radio.talviren.android.screen.locale.navigation

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDto

class NavigationLocaleSelectDto(
        val refBrand: RefBrand) : NavigationDto()
