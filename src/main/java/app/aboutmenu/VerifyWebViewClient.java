package app.aboutmenu;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.WebHost;
import com.samsung.accessory.hearablemgr.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.popcornmgr.R;
import logging.LogTagBuildersKt;

/**
 * WebViewClient shared by the safety information page (mode 0) and the adult verification page (mode 1).
 */
public final class VerifyWebViewClient extends WebViewClient {

	/**
	 * Not final. The constructors only ever set 0 or 1.
	 */
	public int mode;
	public final WebHost host;

	/**
	 * @param activity safety information page
	 */
	public VerifyWebViewClient(final SafetyInformationActivity activity) {
		this(activity, 0);
	}

	/**
	 * For the safety page, hides the progress dialog and scrolls to the top. For the verification page,
	 * logs the url and, on success, passes the page body to the app; otherwise hides the progress view.
	 *
	 * @param webView web view that finished loading
	 * @param url loaded url
	 */
	@Override
	public final void onPageFinished(final WebView webView, final String url) {
		// Any mode other than 0 is treated as verification here, while shouldOverrideUrlLoading
		// treats only 1 that way.
		switch (this.mode) {
			case 0 -> {
				final SafetyInformationActivity activity = (SafetyInformationActivity) this.host;
				activity.loadingDialog.dismiss();
				activity.findViewById(R.id.nested_scroll).scrollTo(0, 0);
			}
			default -> {
				LogTagBuildersKt.logStringPair("onPageFinished() : ", url, "Popcorn_AdultVerifyWebViewActivity");
				final AdultVerifyWebViewActivity activity = (AdultVerifyWebViewActivity) this.host;
				// Success is signaled by a closedAction query parameter equal to NameCheckSuccess.
				if ("NameCheckSuccess".equals(Uri.parse(url).getQueryParameter("closedAction"))) {
					// Passes the body HTML to window.android.getSuccessBody, so the web view must
					// expose a JavaScript object under that name.
					webView.loadUrl("javascript:window.android.getSuccessBody(document.getElementsByTagName('body')[0].innerHTML);");
				} else {
					// On success the progress view stays visible.
					activity.mProgressBar.setVisibility(View.INVISIBLE);
				}
				super.onPageFinished(webView, url);
			}
		}
	}

	/**
	 * For the verification page, loads every url in the web view and swaps the views once verification succeeded.
	 *
	 * @param webView web view loading the url
	 * @param url requested url
	 * @return true when the url is handled here
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
		switch (this.mode) {
			case 1 -> {
				LogTagBuildersKt.logStringPair("shouldOverrideUrlLoading() : ", url, "Popcorn_AdultVerifyWebViewActivity");
				final AdultVerifyWebViewActivity activity = (AdultVerifyWebViewActivity) this.host;
				if ("NameCheckSuccess".equals(Uri.parse(url).getQueryParameter("closedAction"))) {
					// Swaps the web view for the progress view before the success page loads.
					activity.mWebView.setVisibility(View.INVISIBLE);
					activity.mProgressBar.setVisibility(View.VISIBLE);
				}
				// Loading here and returning true keeps every navigation inside this web view.
				webView.loadUrl(url);
				return true;
			}
			default -> {
				return super.shouldOverrideUrlLoading(webView, url);
			}
		}
	}

	/**
	 * @param activity adult verification page
	 */
	public VerifyWebViewClient(final AdultVerifyWebViewActivity activity) {
		this(activity, 1);
	}

	/**
	 * @param host page using this client
	 * @param mode 0 for the safety information page, 1 for the adult verification page
	 */
	public VerifyWebViewClient(final WebHost host, final int mode) {
		this.mode = mode;
		this.host = host;
	}
}
