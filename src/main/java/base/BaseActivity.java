package base;

/**
 * The app's screen base under the name most feature screens extend: toolbar set-up and the up
 * navigation hooks come from app.base.BaseActivity. It is also the WebHost and ActivityHost that
 * the shared web view client and dialog listeners take.
 */
public abstract class BaseActivity extends WebHost {
}
