/*
 * Collects theme values and keeps the previous one in a shared Ref. When a later value differs, it
 * notifies the view model and applies the theme on the main dispatcher. Every value is then stored
 * and forwarded to the LiveData scope.
 */
package com.talviren.radio.talviren.android.screen.settings

import androidx.lifecycle.LiveDataScope
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme
import com.talviren.radio.talviren.android.utils.NightModeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ThemePreferenceCollector(
    private val ref: Ref.ObjectRef<Theme>,
    private val model: SettingsViewModel,
    private val collector: LiveDataScope<Theme>,
) : FlowCollector<Theme> {

    override suspend fun emit(theme: Theme) {
        // The first emission finds element null, so it is only recorded and forwarded, never
        // applied.
        ref.element?.let {
            if (it != theme) {
                model.handleThemeHasChanged(theme)
                withContext(model.coroutineDispatcherProvider.main) {
                    NightModeUtils.applyTheme(theme)
                }
            }
        }
        ref.element = theme
        collector.emit(theme)
    }
}
