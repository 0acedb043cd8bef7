package com.talviren.radio.talviren.android.utils

import android.content.Context
import com.talviren.domain.nightmode.NightModeProvider
import javax.inject.Inject

/**
 * NightModeProvider over NightModeUtils: night mode is the theme the resources resolve to now.
 */
class AppNightModeProvider @Inject constructor(
    private val context: Context,
) : NightModeProvider {
    override fun isNightMode(): Boolean = NightModeUtils.isDarkTheme(context)
}
