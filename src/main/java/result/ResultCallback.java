package result;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the results that the settings screen asked for; they only need to be logged.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result) {
        Log.i("Popcorn_SettingsActivity", "onActivityResult() : " + result.getResultCode());
    }
}
