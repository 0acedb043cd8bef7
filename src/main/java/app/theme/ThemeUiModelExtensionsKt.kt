package app.theme

import androidx.compose.runtime.Composable
import app.theme2.ContentTheme

/**
 * 判断当前是否为深色模式
 *
 * @return 当主题为FIXED_DARK，或为SETTINGS且所选主题为深色模式时，返回true；否则返回false
 */
@Composable
fun ContentTheme.isDark(): Boolean =
    when (this) {
        // SETTINGS follows the theme chosen in the settings (RfTheme's LocalDarkTheme, the system's
        // under the default theme) and recomposes when it changes; the fixed values ignore it.
        ContentTheme.SETTINGS -> LocalDarkTheme.current
        ContentTheme.FIXED_DARK -> true
        ContentTheme.FIXED_LIGHT -> false
    }
