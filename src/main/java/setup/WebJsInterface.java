package setup;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;

import org.json.JSONObject;

/**
 * Object the verification page reaches as "window.android". Once the account service reports a
 * passed check, the page body carries its answer; it counts only when it returns the state this
 * request was sent with.
 */
public final class WebJsInterface {
    private final AdultVerifyWebViewActivity mActivity;

    public WebJsInterface(AdultVerifyWebViewActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void getSuccessBody(String body) {
        e_2.r("Popcorn_AdultVerifyWebViewActivity", "getSuccessBody()");
        int resultCode = Activity.RESULT_CANCELED;
        try {
            String json = body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1);
            JSONObject answer = new JSONObject(json);
            if (mActivity.mState != null && mActivity.mState.equals(answer.optString("state"))) {
                resultCode = Activity.RESULT_OK;
            } else {
                e_2.r("Popcorn_AdultVerifyWebViewActivity", "getSuccessBody() : state mismatch");
            }
        } catch (Throwable e) {
            e_2.r("Popcorn_AdultVerifyWebViewActivity", "getSuccessBody() : Exception : " + e);
        }
        final int result = resultCode;
        mActivity.runOnUiThread(() -> {
            mActivity.setResult(result);
            mActivity.finish();
        });
    }
}
