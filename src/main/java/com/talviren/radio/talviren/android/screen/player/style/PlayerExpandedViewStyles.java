/*
 * Builds one ExpandedViewStyle per RefBrand value up front and serves it by brand. The constructor
 * walks every enum constant and asks the private helpers for each attribute: some are fixed for
 * all brands, others are taken from the brand's colour resource ids or chosen in a per-brand
 * switch. Each built style is stored in a map. getStyle then only looks the brand up, so colours
 * are resolved against the Context once, during construction.
 */
package com.talviren.radio.talviren.android.screen.player.style;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.player.view.style.ExpandedViewStyle;
import com.talviren.radio.talviren.android.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PlayerExpandedViewStyles {

  /**
   * Used by the colour helpers, so it must be assigned before the loop below runs them.
   */
  private final Context context;
  private final Map<RefBrand, ExpandedViewStyle> styles;

  public PlayerExpandedViewStyles(Context context) {
    this.context = context;

    // Sized to the number of brands, since each constant gets exactly one entry.
    styles = new HashMap<>(RefBrand.values().length);

    for (int i = 0; i < RefBrand.values().length; i++) {
      RefBrand station = RefBrand.values()[i];
      ExpandedViewStyle playerStyle = new ExpandedViewStyle.Builder()
          .setTheme(getTheme())
          .setToolbarTitleTextAppearance(getToolbarTitleTextAppearance())
          .setToolbarAodDateTextAppearance(getToolbarAodDateTextAppearance())
          .setToolbarLiveLabelTextAppearance(getToolbarLiveLabelTextAppearance(station))
          .setToolbarLiveWavesColor(getToolbarLiveWavesColor(station))
          .setFirstLineTextAppearance(getFirstLineTextAppearance())
          .setSecondLineTextAppearance(getSecondLineTextAppearance())
          .setThirdLineTextAppearance(getThirdLineTextAppearance())
          .setPlayPauseStopButtonBackgroundColorNormal(getPlayPauseStopButtonBackgroundColorNormal(station))
          .setPlayPauseStopButtonBackgroundColorDuringLoading(getPlayPauseStopButtonBackgroundColorDuringLoading(station))
          .setPlayPauseStopButtonImageTintColor(getPlayPauseStopButtonImageTintColor())
          .setPlayPauseStopButtonLoadingColor(getPlayPauseStopButtonLoadingColor(station))
          .setProgressBackgroundColor(getProgressBackgroundColor())
          .setProgressColor(getProgressColor(station))
          .setProgressStartTimeTextAppearance(getProgressStartTimeTextAppearance())
          .setProgressEndTimeTextAppearance(getProgressEndTimeTextAppearance())
          .build();
      styles.put(station, playerStyle);
    }
  }

  /**
   * The constructor puts every constant, so this fallback is reached only for a null station.
   * containsKey(null) is false, and a freshly built default style is returned, a new object on
   * each such call.
   */
  public ExpandedViewStyle getStyle(RefBrand station) {
    if (!styles.containsKey(station)) {
      return new ExpandedViewStyle.Builder().build();
    } else {
      return styles.get(station);
    }
  }

  @NotNull
  private ExpandedViewStyle.Theme getTheme() {
    return ExpandedViewStyle.Theme.LIGHT;
  }

  /**
   * INFO and MOUV use the brand's primary colour for the idle button; every other brand uses its
   * accent colour. Example: FIP resolves station.accentColorResId.
   */
  @ColorInt
  private int getPlayPauseStopButtonBackgroundColorNormal(@NonNull RefBrand station) {
    switch (station) {
      case INFO:
      case MOUV:
        return ContextCompat.getColor(context, station.primaryColorResId);
      default:
        return ContextCompat.getColor(context, station.accentColorResId);
    }
  }

  /**
   * While loading, every brand uses its primary-dark colour resource.
   */
  @ColorInt
  private int getPlayPauseStopButtonBackgroundColorDuringLoading(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.primaryDarkColorResId);
  }

  @ColorInt
  private int getPlayPauseStopButtonImageTintColor() {
    return Color.WHITE;
  }

  /**
   * The loading indicator and the progress fill both use the accent colour. For brands other than
   * INFO and MOUV, that equals the idle button background.
   */
  @ColorInt
  private int getPlayPauseStopButtonLoadingColor(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.accentColorResId);
  }

  @ColorInt
  private int getProgressBackgroundColor() {
    return Color.parseColor("#9E9E9E");
  }

  @ColorInt
  private int getProgressColor(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.accentColorResId);
  }

  @StyleRes
  private int getToolbarTitleTextAppearance() {
    return R.style.TextExpandedToolbarTitle;
  }

  @StyleRes
  private int getToolbarAodDateTextAppearance() {
    return R.style.TextExpandedToolbarAodDate;
  }

  /**
   * Maps each of the seven listed brands to its own live-label text appearance; any other constant
   * falls to the default and gets 0.
   */
  @StyleRes
  private int getToolbarLiveLabelTextAppearance(@NonNull RefBrand station) {
    switch (station) {
      case INTER:
        return R.style.TextExpandedToolbarLiveLabel_Inter;
      case INFO:
        return R.style.TextExpandedToolbarLiveLabel_Info;
      case FIP:
        return R.style.TextExpandedToolbarLiveLabel_Fip;
      case CULTURE:
        return R.style.TextExpandedToolbarLiveLabel_Culture;
      case BLEU:
        return R.style.TextExpandedToolbarLiveLabel_Bleu;
      case MUSIQUE:
        return R.style.TextExpandedToolbarLiveLabel_Musique;
      case MOUV:
        return R.style.TextExpandedToolbarLiveLabel_Mouv;
      default:
        return 0;
    }
  }

  /**
   * Uses each listed brand's light primary colour, except MOUV, which takes its plain primary
   * colour. Unlisted brands get 0 rather than a resolved colour.
   */
  @ColorInt
  private int getToolbarLiveWavesColor(@NonNull RefBrand station) {
    switch (station) {
      case INTER:
        return ContextCompat.getColor(context, R.color.inter_primary_light);
      case INFO:
        return ContextCompat.getColor(context, R.color.info_primary_light);
      case FIP:
        return ContextCompat.getColor(context, R.color.fip_primary_light);
      case CULTURE:
        return ContextCompat.getColor(context, R.color.culture_primary_light);
      case BLEU:
        return ContextCompat.getColor(context, R.color.bleu_primary_light);
      case MUSIQUE:
        return ContextCompat.getColor(context, R.color.musique_primary_light);
      case MOUV:
        return ContextCompat.getColor(context, R.color.mouv_primary);
      default:
        return 0;
    }
  }

  @StyleRes
  private int getFirstLineTextAppearance() {
    return R.style.TextExpandedFirstLine;
  }

  @StyleRes
  private int getSecondLineTextAppearance() {
    return R.style.TextExpandedSecondLine;
  }

  @StyleRes
  private int getThirdLineTextAppearance() {
    return R.style.TextExpandedThirdLine;
  }

  /**
   * Start and end times share one text appearance.
   */
  @StyleRes
  private int getProgressStartTimeTextAppearance() {
    return R.style.TextExpandedProgressTime;
  }

  @StyleRes
  private int getProgressEndTimeTextAppearance() {
    return R.style.TextExpandedProgressTime;
  }

}
