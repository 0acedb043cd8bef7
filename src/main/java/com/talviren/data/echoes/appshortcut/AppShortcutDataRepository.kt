/*
 * Publishes launcher dynamic shortcuts for the user's top selected brands. updateShortcuts reads
 * the selected brand ids from the profile repository and loads those brands.
 * updateDynamicShortcuts then replaces the whole dynamic shortcut set with entries built by
 * createShortcutInfo. Nothing runs when shortcuts are disabled in config or the device is below
 * API 25, where ShortcutManager does not exist.
 */
package com.talviren.data.echoes.appshortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.talviren.data.echoes.brand.BrandDataRepository
import com.talviren.data.echoes.userprofil.AppRFUserProfileDatastore
import com.talviren.data.echoes.userprofil.UserProfileDataRepository
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.utils.extension.safeSubList
import javax.inject.Inject
import qf.AppShortcutRepository
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig
import wb.ShortcutBuilders
import wb.ShortcutSupport
import wf.ShortcutIconMapper

class AppShortcutDataRepository @Inject constructor(
    private val context: Context,
    private val appShortcutConfig: AppShortcutConfig,
    private val appRFUserProfileDatastore: AppRFUserProfileDatastore,
    private val userProfileDataRepository: UserProfileDataRepository,
    private val brandDataRepository: BrandDataRepository,
) : AppShortcutRepository {

    /**
     * Resolved on first access and cached, so the config flag is read only once here; later
     * changes to isEnabled do not affect this value.
     */
    private val shortcutManager by lazy {
        if (!appShortcutConfig.isEnabled) return@lazy null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context.getSystemService(ShortcutManager::class.java)
        } else {
            null
        }
    }

    /**
     * Returns null for a brand with no main station, because the shortcut intent targets that
     * station. The shortcut id is the brand id, so each brand maps to one shortcut.
     */
    private fun createShortcutInfo(brandEntity: BrandEntity): ShortcutInfo? {
        val mainStationId = brandEntity.mainStationId ?: return null
        ShortcutSupport.check()
        return ShortcutBuilders.create(context, brandEntity.id)
            .setShortLabel(brandEntity.shortTitle)
            .setLongLabel(brandEntity.title)
            .setIcon(Icon.createWithResource(context, ShortcutIconMapper.resourceFor(brandEntity)))
            .setIntent(appShortcutConfig.intentFor(mainStationId))
            .build()
    }

    private fun updateDynamicShortcuts(brandEntities: List<BrandEntity>) {
        shortcutManager ?: return
        // With an empty list the method returns before removing anything, so shortcuts that
        // already exist stay in place.
        if (brandEntities.isEmpty()) return

        // Replace all existing dynamic shortcuts with the new list
        shortcutManager?.removeAllDynamicShortcuts()
        // mapNotNull drops brands that have no main station, so fewer shortcuts than brands can be
        // published.
        shortcutManager?.addDynamicShortcuts(brandEntities.mapNotNull { createShortcutInfo(it) })
    }

    override fun updateShortcuts() {
        // These guards run before any repository reads, so disabled or old devices do no brand
        // lookups.
        if (!appShortcutConfig.isEnabled) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // Only the first 2 selected brands are shown as shortcuts.
        val topBrandIds = userProfileDataRepository.getSelectedBrands().safeSubList(0, 2)
        val shortcutBrands = brandDataRepository.getBrandsByIds(topBrandIds)
        updateDynamicShortcuts(shortcutBrands)
    }
}
