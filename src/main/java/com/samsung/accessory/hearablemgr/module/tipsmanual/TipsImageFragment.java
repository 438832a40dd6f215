/*
 * Base for tips pages built around one picture: after the parent's w runs, w creates the ImageView
 * that subclasses fill and place in setupContent.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;
import android.widget.ImageView;

import app.ui.tips.TipsBaseFragment;

public abstract class TipsImageFragment extends TipsBaseFragment {
    public ImageView imageView;

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        imageView = new ImageView(g());
    }
}
