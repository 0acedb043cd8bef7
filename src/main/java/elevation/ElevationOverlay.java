package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import androidx.core.graphics.ColorUtils;

public class ElevationOverlay {
  /**
   * round(255 * 0.02) = round(5.1) = 5, so the accent layer in compositeOverlay is drawn at alpha
   * 5 of 255.
   */
  private static final int alphaMask = (int) Math.round(255 * 0.02);

  private final boolean isEnabled;
  private final int accentColor;
  private final int surfaceColor;
  private final int density;
  private final float displayDensity;

  public ElevationOverlay(Context context) {
    // Unresolved attributes fall back to false and 0. The colorSurface value lands in the density
    // parameter, which isSurfaceColor and applyToSurface read as a color.
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlay(
      boolean isEnabled,
      int accentColor,
      int surfaceColor,
      int density,
      float displayDensity) {
    this.isEnabled = isEnabled;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
    this.displayDensity = displayDensity;
  }

  /**
   * Returns if the {@code color}, made fully opaque, is the surface color.
   */
  private boolean isSurfaceColor(@ColorInt int color) {
    return ColorUtils.setAlphaComponent(color, 255) == density;
  }

  /**
   * Calculates an alpha value from {@code elevation} using a piecewise function. The alpha value
   * can be used for overlay color to indicate elevation on surfaces.
   */
  public float calculateOverlayAlpha(float elevation) {
    // A non-positive displayDensity would make the division below undefined, and a non-positive
    // elevation gets no overlay at all.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }

    float dp = elevation / displayDensity;
    // For elevation 8 at displayDensity 2: dp = 4, ln(5) * 4.5 + 2 ≈ 9.24, giving 0.0924. The cap
    // at 1 needs ln(1 + dp) ≥ 21.8.
    return Math.min(((float) Math.log1p(dp) * 4.5f + 2f) / 100f, 1f);
  }

  /**
   * Overlays a semi-transparent surface tint color on the given {@code backgroundColor} for the
   * {@code elevation}. The result keeps the original alpha of {@code backgroundColor}.
   */
  @ColorInt
  public int compositeOverlay(
      @ColorInt int backgroundColor,
      float elevation) {
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);
    int originalAlpha = Color.alpha(backgroundColor);
    // Blends on an opaque color. The caller's alpha is restored on the last line.
    backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);

    int overlaidColor = MaterialColors.layer(backgroundColor, accentColor, overlayAlphaFraction);

    // Layer the accent overlay on top if one is set.
    if (overlayAlphaFraction > 0.0f && surfaceColor != Color.TRANSPARENT) {
      overlaidColor = MaterialColors.layer(overlaidColor, ColorUtils.setAlphaComponent(
          surfaceColor, alphaMask));
    }

    return ColorUtils.setAlphaComponent(overlaidColor, originalAlpha);
  }

  /**
   * Overlays a semi-transparent surface tint color on the given {@code backgroundColor} if it is
   * the surface color, for the {@code elevation}.
   *
   * <p>Returns the {@code backgroundColor} unchanged if overlays are disabled or it is not the
   * surface color.
   *
   * @see #isSurfaceColor(int)
   */
  @ColorInt
  public int applyOverlay(
      @ColorInt int backgroundColor,
      float elevation) {
    // Disabled overlays and non-matching colors are returned unchanged, alpha included.
    if (isEnabled && isSurfaceColor(backgroundColor)) {
      return compositeOverlay(backgroundColor, elevation);
    }
    return backgroundColor;
  }

  /**
   * Returns an overlaid surface color for the {@code elevation}.
   *
   * @see #applyOverlay(int, float)
   */
  @ColorInt
  public int applyToSurface(float elevation) {
    return applyOverlay(density, elevation);
  }

  public boolean isEnabled() {
    return isEnabled;
  }
}
