/*
 * When a dialog is shown, turns addresses in its standard message view into clickable links.
 */
package setupwizard.terms;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class DialogLinkListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        View view = ((Dialog) dialog).findViewById(android.R.id.message);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView != null) {
                // A mask of 15 is the Linkify web, email, phone and map bits combined.
                textView.setAutoLinkMask(15);
                textView.setLinksClickable(true);
                // Setting the text again makes the new auto-link mask apply to the text that is
                // already there.
                textView.setText(textView.getText());
            }
        }
    }
}
