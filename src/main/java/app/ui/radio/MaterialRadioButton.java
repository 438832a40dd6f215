/*
 * A radio button that can take its button tint from the theme's Material colors. The constructor
 * wraps the context in a theme overlay, applies any explicit buttonTint, and reads the
 * useMaterialThemeColors flag. When the view is attached, the theme tint is applied only if that
 * flag is set and no tint is present yet. The theme tint list is built lazily on first use and
 * kept in tintList, and later calls reuse that cached list.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.h0_2;

import app.popcorn.AttributeResolver;

import app.res.MaterialAttrs;
import app.res.MaterialStyleables;
import app.res.MaterialStyles;

import app.resources.ThemeAttrs;

import app.theme.ThemeOverlayHelper;

import color.CutoutUtil;

import com.bumptech.glide.e_2;

import widget.ButtonTintHelper;

public final class MaterialRadioButton extends h0_2 {
    public static final int DEF_STYLE_RES = MaterialStyles.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Rows match the colors array by index. A negative attribute id means that state must be
     * absent. ColorStateList uses the first row that matches, so the enabled and disabled pairs
     * must stay in this order.
     */
    public static final int[][] STATE_LIST = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Null until getMaterialThemeColorsTintList first builds it, then reused.
     */
    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayHelper.createOverlayContext(context, attrs, ThemeAttrs.radioButtonStyle, DEF_STYLE_RES), attrs, ThemeAttrs.radioButtonStyle);
        Context context1 = getContext();
        // Attributes are read through getContext(), the overlay-wrapped context, so values from
        // the theme overlay apply.
        TypedArray attributes = AttributeResolver.obtainStyledAttributes(context1, attrs, MaterialStyleables.MaterialRadioButton, ThemeAttrs.radioButtonStyle, DEF_STYLE_RES);

        if (attributes.hasValue(MaterialStyleables.MaterialRadioButton_buttonTint)) {
            ButtonTintHelper.setButtonTintList(this, e_2.D(context1, attributes, MaterialStyleables.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = attributes.getBoolean(MaterialStyleables.MaterialRadioButton_useMaterialThemeColors, false);

        attributes.recycle();
    }

    // Builds the tint from the theme's colors once and caches it.
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[][] states = STATE_LIST;
            int[] colors = new int[states.length];
            int colorControlActivated =
                    CutoutUtil.getThemeColor(this, ThemeAttrs.colorControlActivated);
            int colorOnSurface = CutoutUtil.getThemeColor(this, MaterialAttrs.colorOnSurface);
            int colorSurface = CutoutUtil.getThemeColor(this, MaterialAttrs.colorSurface);

            // Each state blends the surface color with a factor: checked enabled uses the
            // activated color at 1.0, unchecked enabled uses onSurface at 0.54, and both disabled
            // states use onSurface at 0.38, so disabled looks the same whether checked or not.
            colors[0] = CutoutUtil.blendColors(colorSurface, 1.0F, colorControlActivated);
            colors[1] = CutoutUtil.blendColors(colorSurface, 0.54F, colorOnSurface);
            colors[2] = CutoutUtil.blendColors(colorSurface, 0.38F, colorOnSurface);
            colors[3] = CutoutUtil.blendColors(colorSurface, 0.38F, colorOnSurface);

            tintList = new ColorStateList(states, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing tint, such as one set from the buttonTint attribute, takes precedence over
        // the theme colors.
        if (useMaterialThemeColors && ButtonTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one that came from
            // buttonTint.
            ButtonTintHelper.setButtonTintList(this, null);
        }
    }
}
