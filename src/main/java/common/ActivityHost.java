package common;

import app.base.BaseActivity;

/**
 * Base of the drawer's settings screens; the toolbar and up navigation come from BaseActivity.
 */
public abstract class ActivityHost extends BaseActivity {
}
