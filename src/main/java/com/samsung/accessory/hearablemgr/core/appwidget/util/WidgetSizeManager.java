/*
 * Works out one scale factor for a widget's content from the size it is actually given. Each
 * WidgetType maps to a nominal width and height for its orientation and grid size. The given
 * height divided by the nominal height is then clamped. It may rise to 1.2 only in portrait, and
 * only as far as the width also allows. The constructor does all the work, and getRatio only
 * returns the result.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import seccompat.android.util.Log;

public class WidgetSizeManager {
    private static final String TAG = "Popcorn_WidgetSizeManager";

    public static final int ORIENTATION_PORT = 0;
    public static final int ORIENTATION_LAND = 1;

    /**
     * Nominal widths by column count. They are in the same unit as the width and height passed to
     * the constructor.
     */
    private static final float PORTRAIT_WIDTH_2 = 160f;
    private static final float PORTRAIT_WIDTH_3 = 244f;
    private static final float PORTRAIT_WIDTH_4 = 328f;
    private static final float LANDSCAPE_WIDTH_2 = 242f;
    private static final float LANDSCAPE_WIDTH_3 = 372f;
    private static final float LANDSCAPE_WIDTH_4 = 503f;
    private static final float PORTRAIT_HEIGHT_1 = 103f;
    private static final float PORTRAIT_HEIGHT_2 = 215f;
    private static final float LANDSCAPE_HEIGHT_1 = 43f;
    private static final float LANDSCAPE_HEIGHT_2 = 94f;
    /**
     * Stays 1 if the type matches no case below.
     */
    private float mRatio = 1f;

    public WidgetSizeManager(WidgetType widgetType, float width, float height, int orientation) {
        float widgetWidth = 0f;
        float widgetHeight = 0f;

        // The OLD and MIN_WIDTH variants share the nominal size of their base type. Every current
        // WidgetType constant is listed, so the zero guard below only matters if new constants are
        // added.
        switch (widgetType) {
            case PORT_2x1:
            case PORT_2x1_OLD:
            case PORT_2x1_MIN_WIDTH:
                widgetWidth = PORTRAIT_WIDTH_2;
                widgetHeight = PORTRAIT_HEIGHT_1;
                break;
            case PORT_2x2:
            case PORT_2x2_MIN_WIDTH:
                widgetWidth = PORTRAIT_WIDTH_2;
                widgetHeight = PORTRAIT_HEIGHT_2;
                break;
            case PORT_3x1:
            case PORT_3x1_OLD:
                widgetWidth = PORTRAIT_WIDTH_3;
                widgetHeight = PORTRAIT_HEIGHT_1;
                break;
            case PORT_3x2:
            case PORT_3x2_MIN_WIDTH:
                widgetWidth = PORTRAIT_WIDTH_3;
                widgetHeight = PORTRAIT_HEIGHT_2;
                break;
            case PORT_4x1:
            case PORT_4x1_OLD:
                widgetWidth = PORTRAIT_WIDTH_4;
                widgetHeight = PORTRAIT_HEIGHT_1;
                break;
            case PORT_4x2:
                widgetWidth = PORTRAIT_WIDTH_4;
                widgetHeight = PORTRAIT_HEIGHT_2;
                break;
            case LAND_2x1:
            case LAND_2x1_OLD:
            case LAND_2x1_MIN_WIDTH:
                widgetWidth = LANDSCAPE_WIDTH_2;
                widgetHeight = LANDSCAPE_HEIGHT_1;
                break;
            case LAND_2x2:
            case LAND_2x2_MIN_WIDTH:
                widgetWidth = LANDSCAPE_WIDTH_2;
                widgetHeight = LANDSCAPE_HEIGHT_2;
                break;
            case LAND_3x1:
            case LAND_3x1_OLD:
                widgetWidth = LANDSCAPE_WIDTH_3;
                widgetHeight = LANDSCAPE_HEIGHT_1;
                break;
            case LAND_3x2:
                widgetWidth = LANDSCAPE_WIDTH_3;
                widgetHeight = LANDSCAPE_HEIGHT_2;
                break;
            case LAND_4x1:
            case LAND_4x1_OLD:
                widgetWidth = LANDSCAPE_WIDTH_4;
                widgetHeight = LANDSCAPE_HEIGHT_1;
                break;
            case LAND_4x2:
                widgetWidth = LANDSCAPE_WIDTH_4;
                widgetHeight = LANDSCAPE_HEIGHT_2;
                break;
        }

        if (widgetWidth == 0f) {
            // Unknown widget type, keep the default ratio.
            return;
        }

        // Scale by height; a larger portrait widget may grow up to 1.2, otherwise clamp to [0.7, 1.0].
        mRatio = height / widgetHeight;

        // A width ratio below 1 is raised to 1, so width can cap growth but never shrink below 1.
        // For PORT_3x1 with height 150 and width 300, the height ratio is 150/103 ≈ 1.456 and the
        // width ratio 300/244 ≈ 1.23, giving min 1.23, which is then capped to 1.2. With width
        // 200, 200/244 ≈ 0.82 is raised to 1, so the result is 1.
        if (orientation == ORIENTATION_PORT && mRatio > 1.0f) {
            mRatio = Math.min(mRatio, Math.max(width / widgetWidth, 1f));
            mRatio = Math.min(mRatio, 1.2f);
        }
        else {
            // Landscape, or a portrait height at or below nominal, clamps to [0.7, 1.0]. For
            // example, LAND_2x1 with height 30 gives 30/43 ≈ 0.698, which is raised to 0.7.
            mRatio = Math.min(mRatio, 1.0f);
            mRatio = Math.max(mRatio, 0.7f);
        }

        Log.d(TAG, "widgetType : " + widgetType + ", width : " + width + ", height : " + height + ", mRatio : " + mRatio);
    }

    /**
     * Returns 1 for an unmatched type, otherwise a value in [0.7, 1.2].
     */
    public float getRatio() {
        return mRatio;
    }
}
