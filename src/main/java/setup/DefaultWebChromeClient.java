package setup;

import android.webkit.WebChromeClient;

/**
 * The platform's default handling of page dialogs, titles and progress.
 */
public final class DefaultWebChromeClient extends WebChromeClient {
}
