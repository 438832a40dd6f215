package common;

/**
 * Base of the screens that explain the app's permissions.
 */
public abstract class PermissionBaseActivity extends app.base.BaseActivity {
}
