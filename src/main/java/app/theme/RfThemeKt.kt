/*
 * Turns a ThemeMode into a dark or light flag, then wraps content in MaterialTheme with the
 * matching color scheme, shape presets and typography. Inside that, it provides the app's own
 * composition locals for the dark flag, shape, spacing, breakpoint, component colors and button
 * sizing. RfThemedContent is the public way in, because RfTheme is private.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.talviren.design.compose.theming.button.LocalRfButtonSize
import com.talviren.design.compose.theming.button.rfButtonSizing
import app.theme3.ThemeMode
import theme.ComponentColors.DarkComponentColors
import theme.ComponentColors.LightComponentColors
import theme.LocalRfColors
import theme.lightMaterialColorScheme
import theme.nightMaterialColorScheme
import view.theme.breakpoint.LocalBreakpoint
import view.theme.breakpoint.getBreakpoint
import app.theme.space.LocalRfSpacing
import app.theme.space.rfSpacing
import app.theme.typography.getMaterialTypography
import app.shape.CornerSizePresets
import app.shape.localShape
import app.shape.defaultShape

/** Whether the theme in force is dark; false outside RfThemedContent. */
val LocalDarkTheme = compositionLocalOf { false }

/** SYSTEM follows the system dark setting; the two app modes fix it. */
@Composable
fun isDark(themeMode: ThemeMode): Boolean = when (themeMode) {
    // Only SYSTEM depends on the device setting; the two app modes return a constant whatever the
    // system is set to.
    ThemeMode.SYSTEM -> isSystemInDarkTheme()
    ThemeMode.APP_LIGHT -> false
    ThemeMode.APP_DARK -> true
}

/**
 * 应用主题组件，提供应用所需的各种CompositionLocal值
 *
 * @param themeMode 主题模式，用于决定使用深色或浅色配色
 * @param content 主题内容，包含应用的UI组件
 */
@Composable
private fun RfTheme(
    themeMode: ThemeMode,
    content: @Composable () -> Unit,
) {
    // This one flag picks both the Material scheme and the component colors below, so APP_DARK
    // yields the night scheme with DarkComponentColors.
    val isDark = isDark(themeMode)

    val colors = if (isDark) {
        // Each scheme builder gets component colors of its own mode; the component colors provided
        // through LocalRfColors are picked by the same flag.
        nightMaterialColorScheme(darkColors = DarkComponentColors())
    } else {
        lightMaterialColorScheme(lightColors = LightComponentColors())
    }

    // 应用Material主题（颜色、形状、字体排版）
    MaterialTheme(
        colorScheme = colors,
        shapes = CornerSizePresets.getPresets(),
        typography = getMaterialTypography()
    ) {
        // 获取当前断点配置
        val breakpoint = getBreakpoint()
        // 使用CompositionLocalProvider提供主题相关的值
        CompositionLocalProvider(
            // 暗色模式
            LocalDarkTheme provides isDark(themeMode),
            // 圆角形状配置
            localShape provides defaultShape,
            // 间距系统配置
            LocalRfSpacing provides rfSpacing(),
            // 尺寸系统配置: no dimension set or local for it exists in this version.
            // 响应式断点配置
            LocalBreakpoint provides breakpoint,
            // 组件颜色配置
            LocalRfColors provides if (isDark) DarkComponentColors() else LightComponentColors(),
            // 按钮宽度配置
            LocalRfButtonSize provides rfButtonSizing(),
            content = content,
        )
    }
}

/**
 * Content placed outside this wrapper sees LocalDarkTheme at its default of false, whatever the
 * mode.
 */
@Composable
fun RfThemedContent(
    themeMode: ThemeMode,
    content: @Composable () -> Unit,
) {
    RfTheme(
        themeMode = themeMode
    ) {
        content()
    }
}
