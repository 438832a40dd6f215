package base;

/**
 * Screen base of the pages that show a web view with VerifyWebViewClient (safety information,
 * adult verification); base.BaseActivity builds on it.
 */
public abstract class WebHost extends ActivityHost {
}
