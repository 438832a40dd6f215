package androidx.activity;

import android.view.View;

import touch.TouchDelegateBuilder;
import touchcallback.TouchDelegateCallback;

/**
 * Last step of building a touch delegate: kind 1 installs the built delegate on its view.
 */
public final class m_2 implements TouchDelegateCallback {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void apply(TouchDelegateBuilder builder) {
        ((View) target).setTouchDelegate(builder);
    }
}
