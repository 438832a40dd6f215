package app.base;

/**
 * Base of the tips screen; the toolbar and up navigation come from BaseActivity.
 */
public abstract class ActivityHost extends BaseActivity {
}
