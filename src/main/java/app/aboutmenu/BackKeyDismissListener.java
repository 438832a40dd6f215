package app.aboutmenu;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for dialogs that dismisses them when the back key is pressed.
 */
public final class BackKeyDismissListener
		implements DialogInterface.OnKeyListener {
	public final int index;

	/**
	 * @param dialogInterface dialog receiving the key
	 * @param keyCode KeyEvent.KEYCODE_BACK for the back key
	 * @param keyEvent key event
	 * @return true if the back key dismissed the dialog
	 */
	@Override
	public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
		// Both indexes behave the same. The dialogs using this are not cancelable, so this is what
		// lets back close them. Returning false leaves other keys to default handling.
		switch (this.index) {
			case 0 -> {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
					return true;
				}
				return false;
			}
			default -> {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * @param index 0 for the diagnostic consent dialog, otherwise for the China diagnostic consent dialog
	 */
	public BackKeyDismissListener(final int index) {
		this.index = index;
	}
}
