package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.button.LocalButtonWidth
import app.ui.button.getButtonWidth
import sc.ThemeMode
import theme.ComponentColors.DarkComponentColors
import theme.ComponentColors.LightComponentColors
import theme.LocalRfColors
import theme.lightMaterialColorScheme
import theme.nightMaterialColorScheme
import view.theme.breakpoint.LocalBreakpoint
import view.theme.breakpoint.getBreakpoint
import app.theme.dimens.LocalRfDimens
import app.theme.dimens.getRfDimens
import app.theme.space.LocalRfSpacing
import app.theme.space.rememberRfSpacing
import app.theme.typography.getMaterialTypography
import app.shape.CornerSizePresets
import app.shape.LocalShape
import app.shape.defaultShape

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
    // Resolved once per composition and reused for both the Material color scheme and the
    // component colors, so the two always agree on dark or light.
    val isDark = isDark(themeMode)

    val colors = if (isDark) {
        // The dark Material scheme is built from dark component colors; mixing a light component
        // set here would make Material and custom colors disagree.
        nightMaterialColorScheme(appColors = DarkComponentColors())
    } else {
        lightMaterialColorScheme(appColors = LightComponentColors())
    }

    // 应用Material主题（颜色、形状、字体排版）
    MaterialTheme(
        colorScheme = colors,
        shapes = CornerSizePresets.presets,
        typography = getMaterialTypography()
    ) {
        // 获取当前断点配置
        val breakpoint = getBreakpoint()
        // 使用CompositionLocalProvider提供主题相关的值
        CompositionLocalProvider(
            // 暗色模式
            LocalDarkTheme provides isDark(themeMode),
            // 圆角形状配置
            LocalShape provides defaultShape,
            // 间距系统配置
            LocalRfSpacing provides rememberRfSpacing(),
            // 尺寸系统配置
            LocalRfDimens provides getRfDimens(),
            // 响应式断点配置
            LocalBreakpoint provides breakpoint,
            // 组件颜色配置
            LocalRfColors provides if (isDark) DarkComponentColors() else LightComponentColors(),
            // 按钮宽度配置
            LocalButtonWidth provides getButtonWidth(),
            content = content,
        )
    }
}

/**
 * Public entry point; RfTheme stays private so every screen gets the same set of CompositionLocal
 * values.
 */
@Composable
fun RfThemedContent(
    themeMode: ThemeMode,
    content: @Composable () -> Unit,
) {
    // Breakpoint is read inside MaterialTheme, so it sees the theme just applied rather than any
    // outer one.
    RfTheme(
        themeMode = themeMode
    ) {
        content()
    }
}
