/*
 * A text view that applies the line height from its text appearance style when the view itself
 * sets none, and again whenever the appearance changes later. Both paths run only while d_2.Z
 * returns true for FeatureFlags.textAppearanceLineHeightEnabled on the context. resolveLineHeight
 * is the shared lookup: it tries attribute indices in order, follows theme attribute references,
 * and returns -1 when none yields a size.
 */
package ui.textstyle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.d_2;

import app.res.FeatureFlags;
import app.res.StyleableAttrs;
import app.theme.ThemeOverlayHelper;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(ThemeOverlayHelper.createOverlayContext(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

        Context viewContext = getContext();
        if (d_2.Z(viewContext, FeatureFlags.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme viewTheme = viewContext.getTheme();
            boolean attributeParsedLineHeight = false;
            TypedArray viewAttrs =
                    viewTheme.obtainStyledAttributes(
                            attrs, StyleableAttrs.MaterialTextView, android.R.attr.textViewStyle, 0);
            int lineHeightFromAttribute =
                    resolveLineHeight(
                            viewContext,
                            viewAttrs,
                            StyleableAttrs.MaterialTextView_android_lineHeight,
                            StyleableAttrs.MaterialTextView_lineHeight);
            // Recycled right after reading, so the array is obtained again below rather than
            // reused.
            viewAttrs.recycle();

            // A value found here, direct or through a theme attribute, only decides whether the
            // text-appearance fallback is skipped.
            if (lineHeightFromAttribute != -1) {
                attributeParsedLineHeight = true;
            }

            // Only fall back to the text appearance when the view itself sets no line height.
            if (!attributeParsedLineHeight) {
                int resolvedTextAppearanceResId;
                viewAttrs =
                        viewTheme.obtainStyledAttributes(
                                attrs, StyleableAttrs.MaterialTextView, android.R.attr.textViewStyle, 0);
                resolvedTextAppearanceResId =
                        viewAttrs.getResourceId(
                                StyleableAttrs.MaterialTextView_android_textAppearance, -1);
                viewAttrs.recycle();

                // -1 means the view names no text appearance, so nothing is applied.
                if (resolvedTextAppearanceResId != -1) {
                    applyAppearanceLineHeight(resolvedTextAppearanceResId, viewTheme);
                }
            }
        }
    }

    public static int resolveLineHeight(
            Context context, TypedArray attrs, int... attributeResIds) {
        int lineHeight = -1;
        int resId;
        // Stops at the first index that yields a non-negative size. For example, with
        // android:lineHeight unset (-1) and lineHeight at 20dp on a density-2 screen, the second
        // index gives 40 px.
        for (int i = 0; i < attributeResIds.length && lineHeight < 0; i++) {
            resId = attributeResIds[i];
            TypedValue value = new TypedValue();
            // A TYPE_ATTRIBUTE value holds an attribute id in data, so it is resolved against the
            // current theme rather than read as a size.
            if (attrs.getValue(resId, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray resolvedStyles =
                        context.getTheme()
                                .obtainStyledAttributes(new int[] {(value.data)});
                lineHeight = resolvedStyles.getDimensionPixelSize(/* index= */ 0, -1);
                resolvedStyles.recycle();
            } else {
                lineHeight = attrs.getDimensionPixelSize(resId, -1);
            }
        }
        return lineHeight;
    }

    public final void applyAppearanceLineHeight(int appearanceResId, Resources.Theme theme) {
        TypedArray appearance =
                theme.obtainStyledAttributes(appearanceResId, StyleableAttrs.MaterialTextAppearance);
        int lineHeight =
                resolveLineHeight(
                        getContext(),
                        appearance,
                        StyleableAttrs.MaterialTextAppearance_android_lineHeight,
                        StyleableAttrs.MaterialTextAppearance_lineHeight);
        appearance.recycle();

        // A negative result means the appearance sets no line height, so the current one is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
    
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        if (d_2.Z(
                context, FeatureFlags.textAppearanceLineHeightEnabled, true)) {
            // Re-reads the line height from the new appearance after super applies it, using the
            // passed context's theme.
            applyAppearanceLineHeight(resId, context.getTheme());
        }
    }
}
