/*
 * Builds a new MutableLiveEvent for Theme values on each call, so every caller gets its own
 * instance.
 */
package com.talviren.radio.talviren.android.screen.settings

import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme

internal fun initThemeChangedLiveEvent(): MutableLiveEvent<Theme> = MutableLiveEvent()
