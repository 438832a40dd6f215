package touchcallback;

import touch.TouchDelegateBuilder;

/**
 * One step of building a view's touch delegate: adds its areas to the builder or installs it.
 */
public interface TouchDelegateCallback {
    void apply(TouchDelegateBuilder builder);
}
