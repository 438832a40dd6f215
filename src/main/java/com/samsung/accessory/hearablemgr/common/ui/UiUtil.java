package com.samsung.accessory.hearablemgr.common.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View helpers shared by the screens: sizes, colours, enabling a whole group, right-to-left page
 * order and the spoken description of a card.
 */
public class UiUtil {

    private UiUtil() {
    }

    public static float DP_TO_PX(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The colour with its alpha replaced by the given fraction.
     */
    public static int alphaColor(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Enables or disables the view and everything inside it.
     */
    public static void setEnabledWithChildren(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledWithChildren(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * In a right-to-left layout the pages run the other way.
     */
    public static int rtlCompatIndex(int position, int count) {
        boolean rtl = View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return rtl ? count - 1 - position : position;
    }

    /**
     * The texts of every visible TextView inside the view, in layout order, for a screen reader.
     */
    public static String getAllTextWithChildView(View view) {
        StringBuilder sb = new StringBuilder();
        appendTexts(view, sb);
        return sb.toString().trim();
    }

    private static void appendTexts(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append(", ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), sb);
            }
        }
    }

    public static String millisToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static void showNoNetworkDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_network_connect)
                .setMessage(R.string.no_network_connect_description)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * An animation listener whose callbacks do nothing, so a caller overrides only those it needs.
     */
    public static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
