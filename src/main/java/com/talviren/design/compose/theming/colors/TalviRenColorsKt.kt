@file:JvmName("TalviRenColorsKt")

package com.talviren.design.compose.theming.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider, current falls back to TalviRenColors() built from its constructor
 * defaults. compositionLocalOf means only readers of current recompose when the provided value
 * changes.
 */
val LocalRfColors: ProvidableCompositionLocal<TalviRenColors> = compositionLocalOf {
    TalviRenColors()
}

/**
 * [ColorScheme] extension to get the TalviRen custom colors defined (backgrounds and contents and
 * other custom colors like podcast, channel ...)
 */
public val ColorScheme.rfColors: TalviRenColors
    /**
     * Read-only because the getter only reads a composition local and emits nothing. The value
     * comes from LocalRfColors and never from the ColorScheme receiver.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current

/**
 * [TalviRenColors] factory which sets colors values from the composable color accessors
 */
@Composable
@Suppress("LongMethod")
public fun talviRenColors(): TalviRenColors {
    // Every field comes from a composable accessor, so this factory must run inside composition.
    // The result holds the values those accessors resolve at that moment.
    return TalviRenColors(
        background1 = getBackground1(),
        background2 = getBackground2(),
        background3 = getBackground3(),
        contactBackground1 = getContactBackground1(),
        contactBackground2 = getContactBackground2(),
        transparentBackground1 = getTransparentBackground1(),
        controlBackground = getControlBackground(),
        content = TalviRenContentColors(
            primary = getContentPrimary(),
            secondary = getContentSecondary(),
            tertiary = getContentTertiary(),
            inverse = getContentInverse(),
            primaryTransparent = getContentPrimaryTransparent(),
            secondaryTransparent = getContentSecondaryTransparent(),
            contactPrimary = getContentContactPrimary(),
            contactSecondary = getContentContactSecondary(),
            contactTertiary = getContentContactTertiary(),
            contactInverse = getContentContactInverse(),
            link = getContentLink(),
            error = getContentError(),
            favorite = getContentFavorite(),
        ),
        brand = TalviRenBrandColors(
            podcast = getBrandPodcast(),
            channelRfi = getBrandChannelRfi(),
            channelFip = getBrandChannelFip(),
            channelFipRock = getBrandChannelFipRock(),
            channelFipJazz = getBrandChannelFipJazz(),
            channelFipVoyage = getBrandChannelFipVoyage(),
            channelFipPop = getBrandChannelFipPop(),
            channelFipGroove = getBrandChannelFipGroove(),
            channelFipWorld = getBrandChannelFipWorld(),
            channelFipNouveautes = getBrandChannelFipNouveautes(),
            channelFipReggae = getBrandChannelFipReggae(),
            channelFipElectro = getBrandChannelFipElectro(),
            channelFipMetal = getBrandChannelFipMetal(),
        ),
    )
}
