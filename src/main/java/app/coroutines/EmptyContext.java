/*
 * A context element that serves as its own key, so lookups match only itself. get returns this
 * only when asked for its own key, and minusKey with that key leaves EmptyCoroutineContext. fold
 * applies the operation once to the initial value and this element.
 */
package app.coroutines;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

import context.CoroutineContext;
import context.Element;
import context.EmptyCoroutineContext;
import context.FoldStep;
import context.Key;

import functions.BinaryFunction;

public final class EmptyContext implements Element, Key {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Element get(Key key) {
        ArgumentChecks.checkParameterNotNull(key, "key");
        return ArgumentChecks.areEqual(this, key) ? this : null;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        ArgumentChecks.checkParameterNotNull(key, "key");
        return ArgumentChecks.areEqual(this, key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // The cast throws ClassCastException for any BinaryFunction that is not a FoldStep.
        return ((FoldStep) operation).apply(initial, this);
    }

    @Override
    public final Key getKey() {
        return this;
    }
}
