/*
 * A frame layout that presents itself to accessibility services as a seek bar and turns
 * scroll-forward and scroll-backward actions into clicks on the plus and minus icons of an ambient
 * sound card. The constructor installs an action handler as the accessibility delegate.
 * performAccessibilityAction first lets the default handling run, then falls back to the listener
 * set through setOnPerformAccessibilityActionListener. Without a listener, any action the default
 * handling refuses returns false.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import accessibility.AccessibilityActionHandler;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.ui.AccessibilityActionListener;

import card.CardHolder;

import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;

import androidx.core.view.ViewCompat;

public class AccessibilitySeekBarLayout extends FrameLayout {
    public AccessibilityActionListener listener;

    public AccessibilitySeekBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        AccessibilityActionHandler accessibilityActionHandler = new AccessibilityActionHandler(5, this);
        // The delegate goes on getRootView(), which during construction is this layout itself,
        // because it has no parent yet.
        ViewCompat.setAccessibilityDelegate(getRootView(), accessibilityActionHandler);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reporting the SeekBar class name makes screen readers treat the layout as an adjustable
        // slider.
        return SeekBar.class.getName();
    }

    @Override // android.view.View
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        }
        AccessibilityActionListener accessibilityActionListener = this.listener;
        if (accessibilityActionListener != null) {
            // The listener must be a CardHolder whose card is a CardAmbientSound; any other
            // listener type makes these casts throw ClassCastException.
            CardHolder cardHolder = (CardHolder) accessibilityActionListener;
            CardAmbientSound cardAmbientSound = (CardAmbientSound) cardHolder.card;
            // While the seek bar is disabled, both scroll actions are refused and false is
            // returned.
            if (cardAmbientSound.binding.seekBar.isEnabled()) {
                // 4096: scroll forward, 8192: scroll backward
                if (action == 4096) {
                    cardAmbientSound.binding.plusIcon.performClick();
                    return true;
                }
                if (action == 8192) {
                    cardAmbientSound.binding.minusIcon.performClick();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void setOnPerformAccessibilityActionListener(AccessibilityActionListener accessibilityActionListener) {
        this.listener = accessibilityActionListener;
    }
}
