package app.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, built from DialogParams. Once it has been shown, the positive button is
 * reachable through {@link #alert} (also named {@link #controller}) so screens can enable it or
 * tint it.
 */
public class DialogWrapper extends AlertDialog {

    /** Buttons of the shown dialog; null until the dialog is first shown. */
    public static final class Controller {
        public Button positiveButton;
        public Button negativeButton;
    }

    public final Controller alert = new Controller();
    public final Controller controller = alert;

    public DialogWrapper(Context context, DialogParams params) {
        super(context);
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.view != null) {
            setView(params.view);
        }
        if (params.positiveText != null) {
            setButton(BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            setButton(BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.neutralButtonText != null) {
            setButton(BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener);
        }
        setCancelable(params.cancelable);
        setOnDismissListener(params.onDismissListener);
        setOnKeyListener(params.onKeyListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert.positiveButton = getButton(BUTTON_POSITIVE);
        alert.negativeButton = getButton(BUTTON_NEGATIVE);
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Samsung's platform pins a dialog next to the view it came from on large screens; elsewhere
     * the dialog stays centred, so nothing is done here.
     */
    public void semSetAnchor(View anchor) {
    }
}
