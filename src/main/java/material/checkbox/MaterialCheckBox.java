/*
 * Gives a checkbox a button tint built from theme colors. Turning the feature on builds the tint
 * list once, caches it and applies it, while turning it off clears the button tint. When attached
 * to a window, the view applies the cached theme tint again if the feature is on and no tint is
 * set.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.E_2;

import app.support.SupportUtils;

/**
 * Adds Material theme color support to {@link E_2}.
 */
public final class MaterialCheckBox extends E_2 {

  /**
   * Row order must match the color indexes set in getMaterialThemeColorsTintList: enabled checked,
   * enabled unchecked, disabled checked, then disabled unchecked.
   */
  public static final int[][] CHECKED_STATES = new int[][] {
      {android.R.attr.state_enabled, android.R.attr.state_checked},
      {android.R.attr.state_enabled, -android.R.attr.state_checked},
      {-android.R.attr.state_enabled, android.R.attr.state_checked},
      {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public boolean useMaterialThemeColors;

  public ColorStateList materialTintList;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Builds the list only on first use, resolving three theme colors from this view. Later theme
   * changes are not picked up, because materialTintList is reused.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int[] states = new int[4];

      int colorControlNormal = SupportUtils.resolveViewColor(2130968877, this);
      int colorControlDisabled = SupportUtils.resolveViewColor(2130968897, this);
      int colorControlActivated = SupportUtils.resolveViewColor(2130968920, this);

      // Index 0 uses factor 1.0 with the normal control color. Indexes 1–3 use the disabled color
      // with 0.54 or 0.38.
      states[0] = SupportUtils.blendColorAlpha(1.0F, colorControlActivated, colorControlNormal);
      states[1] = SupportUtils.blendColorAlpha(0.54f, colorControlActivated, colorControlDisabled);
      states[2] = SupportUtils.blendColorAlpha(0.38f, colorControlActivated, colorControlDisabled);
      states[3] = SupportUtils.blendColorAlpha(0.38f, colorControlActivated, colorControlDisabled);

      materialTintList = new ColorStateList(CHECKED_STATES, states);
    }

    return materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Only a null tint triggers this, so a tint set by other code before attachment is kept.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Turning the feature off removes any button tint, including one not set by this class.
      setButtonTintList(null);
    }
  }
}
