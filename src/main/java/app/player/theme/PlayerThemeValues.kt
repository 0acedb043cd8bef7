/*
 * Maps the player's layout roles onto the generic tokens of its shape, colour, spacing and
 * typography sets as extension getters, so call sites name a role instead of a token. Each getter
 * holds no state and reads its token on every access. Several roles share a token, so changing a
 * token moves every role built on it at once, while pointing a role at another token moves only
 * that role.
 */
package app.player.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

// The player layout's named roles, taken from the configured shapes, colours, spacing steps and
// text styles (PlayerViewConfiguration). Which step serves which role is a judgement.

/** Corner radius of the extended player's body. */
val PlayerShape.extendedCorner: Dp get() = cornerSizeL

/** Corner radius of the sticky (reduced) player's body. */
val PlayerShape.stickyCorner: Dp get() = cornerSizeS

/** Corner radius of cards, bars and buttons drawn inside the player. */
val PlayerShape.cornerRadius: Dp get() = cornerSizeM

/** Corner radius of cover images. */
val PlayerShape.imageCornerRadius: Dp get() = cornerSizeS

/** Colour drawn behind the extended player and the playlist. */
val PlayerColors.background: Color get() = backgroundPage

/** Content drawn on a light player, and its counterpart on a dark one. */
val PlayerColors.content: Color get() = contentPrimaryFix
/**
 * Reads the inverse Fix token, the same one onBackground uses for playlist content.
 */
val PlayerColors.contentAlt: Color get() = contentInversePrimaryFix

/** Filled containers (playback button) on a light player, and on a dark one. */
val PlayerColors.container: Color get() = backgroundPrimaryFix
/**
 * This is the only container role that reads a non-Fix token, so it follows the theme where the
 * other containers stay fixed.
 */
val PlayerColors.containerAlt: Color get() = backgroundInversePrimary

/** Tooltip text and bubble. */
val PlayerColors.tooltipContent: Color get() = contentPrimaryFix
/**
 * The tooltip pair reads the same tokens as content/container and as the close button pair, so all
 * three look alike.
 */
val PlayerColors.tooltipContainer: Color get() = backgroundPrimaryFix

/** Buttons drawn outside the player body (the close button). */
val PlayerColors.buttonContent: Color get() = contentPrimaryFix
val PlayerColors.buttonBackground: Color get() = backgroundPrimaryFix

/** Sheets shown over the player. */
val PlayerColors.text: Color get() = contentPrimary
/**
 * text and primaryText read the same token, so they are interchangeable until one getter is
 * changed.
 */
val PlayerColors.primaryText: Color get() = contentPrimary
val PlayerColors.surface: Color get() = backgroundPrimary
val PlayerColors.divider: Color get() = backgroundTertiary
val PlayerColors.warning: Color get() = backgroundOpinionNegative

/** Content on the playlist, drawn over its darkening gradient whatever the theme. */
val PlayerColors.onBackground: Color get() = contentInversePrimaryFix

/** Standard spacing between player elements and around the body. */
val PlayerSpacing.standard: Dp get() = medium2

/** Vertical padding of the extended player's body. */
val PlayerSpacing.bodyVertical: Dp get() = medium3

/** Horizontal margin of the extended player on wide windows. */
val PlayerSpacing.wideMargin: Dp get() = large3

/** Margin around the sticky player. */
val PlayerSpacing.compactMargin: Dp get() = small4

/** Padding inside the sticky player's body. */
val PlayerSpacing.compactPadding: Dp get() = small4

/**
 * Generic steps overlap the named roles: medium equals standard, large equals bodyVertical and
 * extraLarge equals wideMargin.
 */
val PlayerSpacing.small: Dp get() = small3
val PlayerSpacing.medium: Dp get() = medium2
val PlayerSpacing.large: Dp get() = medium3
val PlayerSpacing.extraLarge: Dp get() = large3
/**
 * itemSpacing, buttonPadding and thumbnailPadding read small4, the same token as the sticky
 * player's margin and padding.
 */
val PlayerSpacing.itemSpacing: Dp get() = small4
val PlayerSpacing.titleSpacing: Dp get() = small2
val PlayerSpacing.iconSpacing: Dp get() = small3
val PlayerSpacing.buttonPadding: Dp get() = small4
val PlayerSpacing.thumbnailPadding: Dp get() = small4
/**
 * contentPadding, headerHorizontalPadding and seekbarMargin read medium2, like standard and
 * medium.
 */
val PlayerSpacing.contentPadding: Dp get() = medium2
val PlayerSpacing.headerHorizontalPadding: Dp get() = medium2
val PlayerSpacing.seekbarMargin: Dp get() = medium2
val PlayerSpacing.seekbarPadding: Dp get() = small2

/**
 * title and headerTitle read different title sizes, while titleStyle reads the largest of them.
 */
val PlayerTypography.title: TextStyle get() = titleMedium
val PlayerTypography.titleStyle: TextStyle get() = titleExtraLarge
val PlayerTypography.subtitleStyle: TextStyle get() = textLarge
/**
 * body reads the same token as subtitleStyle.
 */
val PlayerTypography.body: TextStyle get() = textLarge
val PlayerTypography.button: TextStyle get() = buttonMedium
val PlayerTypography.tooltip: TextStyle get() = textSmall
/**
 * tooltip, seekbarLabel and headerSubtitle all read textSmall.
 */
val PlayerTypography.seekbarLabel: TextStyle get() = textSmall
val PlayerTypography.headerTitle: TextStyle get() = titleSmall
val PlayerTypography.headerSubtitle: TextStyle get() = textSmall
