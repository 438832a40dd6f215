/*
 * Base for routine screens: it reads a routine option from the launching intent and decides what
 * to show before any content exists. Option 0 checks a validity code. A negative code shows an
 * error dialog, and any other code lets the subclass build its screen through setUpContent. Option
 * 101 shows a two-button setup prompt instead. Every dialog here finishes the activity once
 * dismissed, and any other option value leaves the activity with no content.
 */
package routine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

public abstract class BaseRoutineActivity extends Activity {
    /**
     * Validity code from the intent, read only for option 0; negative values are the error codes
     * in Constants.
     */
    public int validState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent starter = getIntent();
        int routineState = starter.getIntExtra(Constants.KEY_EXTRA_OPTION, 0);
        switch (routineState) {
            case 0:
                validState = starter.getIntExtra(Constants.KEY_VALID_STATE, 0);
                // Zero or positive counts as valid. For example, -111 takes the not-set-up branch,
                // and setUpContent is never called.
                if (validState < 0) {
                    e_2.r(Constants.LOG_TAG, "showErrorDialog() :: activity : " + this + ", validState : " + validState);
                    // Called before any content is set, as a window feature request requires.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    switch (validState) {
                    case Constants.ROUTINE_ERROR_GENERAL_NOT_SUPPORTED:
                        builder.setTitle(R.string.action_error_title);
                        builder.setMessage(R.string.action_error_general_not_supported);
                        break;
                    case Constants.ROUTINE_ERROR_GENERAL_FAIL_BECAUSE_NOT_SETUP:
                        builder.setTitle(R.string.action_error_title);
                        builder.setMessage(R.string.action_error_general_fail_because_not_set_up);
                        break;
                    // This case sets a message but no title, and a negative code outside the three
                    // listed gets neither.
                    case Constants.ROUTINE_ERROR_GENERAL_FAIL_BECAUSE_ANOTHER_OPERATION:
                        builder.setMessage(R.string.action_error_general_fail_because_another_operation);
                        break;
                    }

                    // Action 0 makes OK finish the activity, and the dismiss listener finishes it
                    // too when the dialog closes any other way.
                    builder.setPositiveButton(R.string.ok, new AdultVerifyDialogListener(this, 0));
                    builder.setOnDismissListener(new FinishOnDismissListener(this, 0));
                    builder.show();
                    return;
                }

                setUpContent();
                break;
            case Constants.BIXBY_VOICE_WAKEUP_SETUP:
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_routine_vertical_button, null);
                View btnCancel = view.findViewById(R.id.btn_cancel);
                // Cancel (action 0) just finishes. OK (action 1) first opens the launch screen if
                // the core service is disconnected, then finishes.
                btnCancel.setOnClickListener(new FinishOrLaunchClickListener(this, 0));
                View btnOk = view.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new FinishOrLaunchClickListener(this, 1));
                builder.setView(view);
                builder.setMessage(R.string.routine_set_up_bixby_voice_wake_up);
                builder.setOnDismissListener(new FinishOnDismissListener(this, 1));
                builder.show();
                break;
        }
    }

    public abstract void setUpContent();
}

interface Constants {
    String LOG_TAG = "Popcorn_RoutineUtils";
    static final int BIXBY_VOICE_WAKEUP_SETUP = 101;
    static final int ROUTINE_ERROR_GENERAL_NOT_SUPPORTED = -112;
    static final int ROUTINE_ERROR_GENERAL_FAIL_BECAUSE_NOT_SETUP = -111;
    static final int ROUTINE_ERROR_GENERAL_FAIL_BECAUSE_ANOTHER_OPERATION = -110;
    public static final String KEY_VALID_STATE = "valid_state";
    public static final String KEY_EXTRA_OPTION = "routine_extra_option";
}
