/*
 * Names each screen with a key string. Objects use fixed keys, while classes build their keys from
 * their parameter; for example, Layout("home") has the key "layout_home".
 */
package app.ui.model

import tech.Tech

sealed interface ScreenId {

    data object AlarmSettings : ScreenId {
        val key = "alarm_settings"
    }

    data object Library : ScreenId {
        val key = "Library"
    }

    data object ConsentCollection : ScreenId {
        val key = "ConsentCollection"
    }

    data object Splash : ScreenId {
        val key = "Splash"
    }

    data object OnBoarding : ScreenId {
        val key = "OnBoarding"
    }

    data object Connect : ScreenId {
        val key = "Connect"
    }

    data object Interstitial : ScreenId {
        val key = "Interstitial"
    }

    data object OfflineLibrary : ScreenId {
        val key = "offline_library"
    }

    data class Layout(val layoutId: String) : ScreenId {
        val key = "layout_$layoutId"
    }

    /**
     * The key is computed once, at construction, from the current Tech.contentId, and it is not
     * part of equals. Two equal Account values can therefore hold different keys.
     */
    data class Account(val param: String) : ScreenId {
        val key = "account_${Tech.contentId}_$param"
    }

    /**
     * As with Account, the key embeds Tech.contentId, here placed after the layoutId.
     */
    data class Settings(val layoutId: String) : ScreenId {
        val key = "settings_${layoutId}_${Tech.contentId}"
    }

    data class Epg(val param: String) : ScreenId {
        val key = "epg_layout_$param"
    }

    data class Search(val layoutId: String) : ScreenId {
        val key = "search_layout_$layoutId"
    }
}
