package base;

/**
 * Screen base that shared dialog listeners accept as their owner (the rename dialog of the about
 * screen, the notification-access dialog of the terms screen).
 */
public abstract class AppActivity extends app.base.BaseActivity {
}
