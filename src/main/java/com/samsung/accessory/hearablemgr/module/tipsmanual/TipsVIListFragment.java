/*
 * Base for tips pages showing a LottieSwitcherView: w creates it, C resets it and D plays its
 * current animation; C is left overridable so subclasses can add steps.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;

import app.ui.LottieSwitcherView;

import app.ui.tips.TipsBaseFragment;

public abstract class TipsVIListFragment extends TipsBaseFragment {
    public LottieSwitcherView viListView;

    @Override
    public void C() {
        I = true;
        if (this.viListView != null) {
            this.viListView.reset();
        }
    }

    @Override
    public final void D() {
        I = true;
        if (this.viListView != null) {
            this.viListView.playCurrent();
        }
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        viListView = new LottieSwitcherView(g());
    }
}
