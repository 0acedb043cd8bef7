/*
 * Builds and caches one StickyViewStyle per RefBrand, using the same construction-time map and
 * lookup by brand as the expanded styles, but with fewer attributes. The background and the button
 * icon tint are white for all brands. The theme is TWO_LINES_TITLE, the title and subtitle
 * appearances are fixed, and the button and progress colours depend on the brand.
 */
package com.talviren.radio.talviren.android.screen.player.style;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.player.view.style.StickyViewStyle;
import com.talviren.radio.talviren.android.R;

import java.util.HashMap;
import java.util.Map;

public class PlayerStickyViewStyles {

  private final Context context;
  private final Map<RefBrand, StickyViewStyle> styles;

  public PlayerStickyViewStyles(Context context) {
    this.context = context;

    // One entry per enum constant, so the initial size matches the final count.
    styles = new HashMap<>(RefBrand.values().length);

    for (int i = 0; i < RefBrand.values().length; i++) {
      RefBrand station = RefBrand.values()[i];
      // This builder takes the Context, unlike the expanded one. The same Context is kept in the
      // field so getStyle can build its fallback.
      StickyViewStyle stickyViewStyle = new StickyViewStyle.Builder(context)
          .setBackgroundColor(getBackgroundColor())
          .setTheme(getTheme())
          .setTitleTextAppearance(getTitleTextAppearance())
          .setSubtitleTextAppearance(getSubtitleTextAppearance())
          .setPlayPauseStopButtonBackgroundColorNormal(getPlayPauseStopButtonBackgroundColorNormal(station))
          .setPlayPauseStopButtonBackgroundColorDuringLoading(getPlayPauseStopButtonBackgroundColorDuringLoading(station))
          .setPlayPauseStopButtonImageTintColor(getPlayPauseStopButtonImageTintColor())
          .setPlayPauseStopButtonLoadingColor(getPlayPauseStopButtonLoadingColor(station))
          .setProgressBackgroundColor(getProgressBackgroundColor())
          .setProgressColor(getProgressColor(station))
          .build();
      styles.put(station, stickyViewStyle);
    }
  }

  /**
   * Every brand is stored up front, so only a null station misses the map. It gets a newly built
   * default style on each call.
   */
  public StickyViewStyle getStyle(RefBrand station) {
    if (!styles.containsKey(station)) {
      return new StickyViewStyle.Builder(context).build();
    } else {
      return styles.get(station);
    }
  }

  @NonNull
  private StickyViewStyle.Theme getTheme() {
    return StickyViewStyle.Theme.TWO_LINES_TITLE;
  }

  /**
   * As in the expanded styles, INFO and MOUV use the primary colour and every other brand the
   * accent colour. The loading indicator and progress fill also use the accent colour.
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

  @ColorInt
  private int getPlayPauseStopButtonBackgroundColorDuringLoading(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.primaryDarkColorResId);
  }

  @ColorInt
  private int getPlayPauseStopButtonImageTintColor() {
    return Color.WHITE;
  }

  @ColorInt
  private int getPlayPauseStopButtonLoadingColor(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.accentColorResId);
  }

  /**
   * Parsed from a fixed string on each call; this runs once per brand during construction.
   */
  @ColorInt
  private int getProgressBackgroundColor() {
    return Color.parseColor("#4C000000");
  }

  @ColorInt
  private int getProgressColor(@NonNull RefBrand station) {
    return ContextCompat.getColor(context, station.accentColorResId);
  }

  @ColorInt
  private int getBackgroundColor() {
    return Color.WHITE;
  }

  @StyleRes
  private int getTitleTextAppearance() {
    return R.style.TextStickyTitle;
  }

  @StyleRes
  private int getSubtitleTextAppearance() {
    return R.style.TextStickySubtitle;
  }
}
