package f;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The served AlertDialog.Builder under its shrunk names: j and k set the title, c and d the
 * message, h and i the positive button, e the negative one, and n shows the dialog.
 */
public class k_2 extends AlertDialog.Builder {

    public k_2(Context context) {
        super(context);
    }

    public final void j(int titleId) {
        setTitle(titleId);
    }

    public final void k(CharSequence title) {
        setTitle(title);
    }

    public final void c(int messageId) {
        setMessage(messageId);
    }

    public final void d(CharSequence message) {
        setMessage(message);
    }

    public final void h(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }

    public final void i(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public final void e(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
    }

    public final AlertDialog n() {
        return show();
    }
}
