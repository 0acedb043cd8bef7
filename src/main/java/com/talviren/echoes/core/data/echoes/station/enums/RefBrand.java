/*
 * Gives each of seven station brands a fixed bundle of Android resource IDs: four theme colors, a
 * logo with its background color, two fallback images, an app-shortcut icon and three strings.
 * Callers pick a constant, read its public final fields, and resolve the IDs through a Context or
 * Resources themselves, because the enum never touches resources. Every constant passes its own
 * primary color a second time as the logo background color.
 */
package com.talviren.echoes.core.data.echoes.station.enums;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.talviren.echoes.core.R;

public enum RefBrand {
    /**
     * Arguments are positional and must follow the constructor's order exactly: primary, light,
     * dark, accent, logo, logo background, fallback, light fallback, shortcut icon, baseline,
     * label, short label.
     */
    INTER(
            R.color.inter_primary,
            R.color.inter_primary_light,
            R.color.inter_primary_dark,
            R.color.inter_accent,
            R.drawable.ic_station_logo_inter,
            R.color.inter_primary,
            R.drawable.img_fallback_inter,
            R.drawable.img_fallback_light_inter,
            R.drawable.ic_appshortcut_inter,
            R.string.brand_baseline_inter,
            R.string.brand_label_inter,
            R.string.brand_short_label_inter
    ),

    INFO(
            R.color.info_primary,
            R.color.info_primary_light,
            R.color.info_primary_dark,
            R.color.info_accent,
            R.drawable.ic_station_logo_info,
            R.color.info_primary,
            R.drawable.img_fallback_info,
            R.drawable.img_fallback_light_info,
            R.drawable.ic_appshortcut_info,
            R.string.brand_baseline_info,
            R.string.brand_label_info,
            R.string.brand_short_label_info
    ),

    BLEU(
            R.color.bleu_primary,
            R.color.bleu_primary_light,
            R.color.bleu_primary_dark,
            R.color.bleu_accent,
            R.drawable.ic_station_logo_bleu,
            R.color.bleu_primary,
            R.drawable.img_fallback_bleu,
            R.drawable.img_fallback_light_bleu,
            R.drawable.ic_appshortcut_bleu,
            R.string.brand_baseline_bleu,
            R.string.brand_label_bleu,
            R.string.brand_short_label_bleu
    ),

    CULTURE(
            R.color.culture_primary,
            R.color.culture_primary_light,
            R.color.culture_primary_dark,
            R.color.culture_accent,
            R.drawable.ic_station_logo_culture,
            R.color.culture_primary,
            R.drawable.img_fallback_culture,
            R.drawable.img_fallback_light_culture,
            R.drawable.ic_appshortcut_culture,
            R.string.brand_baseline_culture,
            R.string.brand_label_culture,
            R.string.brand_short_label_culture
    ),

    MUSIQUE(
            R.color.musique_primary,
            R.color.musique_primary_light,
            R.color.musique_primary_dark,
            R.color.musique_accent,
            R.drawable.ic_station_logo_musique,
            R.color.musique_primary,
            R.drawable.img_fallback_musique,
            R.drawable.img_fallback_light_musique,
            R.drawable.ic_appshortcut_musique,
            R.string.brand_baseline_musique,
            R.string.brand_label_musique,
            R.string.brand_short_label_musique
    ),

    FIP(
            R.color.fip_primary,
            R.color.fip_primary_light,
            R.color.fip_primary_dark,
            R.color.fip_accent,
            R.drawable.ic_station_logo_fip,
            R.color.fip_primary,
            R.drawable.img_fallback_fip,
            R.drawable.img_fallback_light_fip,
            R.drawable.ic_appshortcut_fip,
            R.string.brand_baseline_fip,
            R.string.brand_label_fip,
            R.string.brand_short_label_fip
    ),

    /**
     * The last constant ends with the semicolon that separates the constant list from the fields.
     * A new brand must either go before it with a trailing comma or take over the semicolon.
     */
    MOUV(
            R.color.mouv_primary,
            R.color.mouv_primary_light,
            R.color.mouv_primary_dark,
            R.color.mouv_accent,
            R.drawable.ic_station_logo_mouv,
            R.color.mouv_primary,
            R.drawable.img_fallback_mouv,
            R.drawable.img_fallback_light_mouv,
            R.drawable.ic_appshortcut_mouv,
            R.string.brand_baseline_mouv,
            R.string.brand_label_mouv,
            R.string.brand_short_label_mouv
    );

    /**
     * All twelve fields are plain ints holding resource IDs, not resolved values. A color field
     * must go through something like ContextCompat.getColor before it is used as a color;
     * otherwise the raw ID is read as an arbitrary ARGB value.
     */
    @ColorRes
    public final int primaryColorResId;

    @ColorRes
    public final int primaryLightColorResId;

    @ColorRes
    public final int primaryDarkColorResId;

    @ColorRes
    public final int accentColorResId;

    @DrawableRes
    public final int logoResId;

    /**
     * Equal to primaryColorResId in every constant, but the two fields are independent. Code that
     * draws the logo must read this field, or a later change to it would be ignored.
     */
    @ColorRes
    public final int logoBackgroundColorResId;

    @DrawableRes
    public final int imageFallbackResId;

    /**
     * Set next to imageFallbackResId for each brand; callers decide which of the two fallbacks to
     * show.
     */
    @DrawableRes
    public final int imageFallbackLightResId;

    @DrawableRes
    public final int iconAppShortcutResId;

    @StringRes
    public final int baselineResId;

    @StringRes
    public final int labelResId;

    @StringRes
    public final int shortLabelResId;

    RefBrand(@ColorRes int primaryColorResId,
             @ColorRes int primaryLightColorResId,
             @ColorRes int primaryDarkColorResId,
             @ColorRes int accentColorResId,
             @DrawableRes int logoResId,
             @ColorRes int logoBackgroundColorResId,
             @DrawableRes int imageFallbackResId,
             @DrawableRes int imageFallbackLightResId,
             @DrawableRes int iconAppShortcutResId,
             @StringRes int baselineResId,
             @StringRes int labelResId,
             @StringRes int shortLabelResId) {
        this.primaryColorResId = primaryColorResId;
        this.primaryLightColorResId = primaryLightColorResId;
        this.primaryDarkColorResId = primaryDarkColorResId;
        this.accentColorResId = accentColorResId;
        this.logoResId = logoResId;
        this.logoBackgroundColorResId = logoBackgroundColorResId;
        this.imageFallbackResId = imageFallbackResId;
        this.imageFallbackLightResId = imageFallbackLightResId;
        this.iconAppShortcutResId = iconAppShortcutResId;
        this.baselineResId = baselineResId;
        this.labelResId = labelResId;
        this.shortLabelResId = shortLabelResId;
    }
}
