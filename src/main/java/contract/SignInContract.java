package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;

/**
 * Runs the account sign-in through the relay activity; the result is the relay's result code.
 */
public final class SignInContract extends ActivityResultContract<Void, Integer> {

    @Override
    public Intent createIntent(Context context, Void input) {
        return new Intent(context, SaWebViewRelayActivity.class).putExtra("mode", "sign-in");
    }

    @Override
    public Integer parseResult(int resultCode, Intent intent) {
        return resultCode;
    }
}
