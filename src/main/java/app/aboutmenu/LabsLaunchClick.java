package app.aboutmenu;

import android.content.Intent;
import android.view.View;

import app.ui.SingleClickListener;
import com.samsung.accessory.hearablemgr.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;
import popcorn.util.PopcornUtil;

/**
 * Single-click listener that logs an event and opens a labs feature screen.
 */
public final class LabsLaunchClick
		extends SingleClickListener {
	public final int variant;
	public final LabsActivity activity;

	@Override
	public final void onSingleClick2(final View view) {
		// Any variant other than 0 opens gaming mode. Each branch logs its event before starting
		// the screen, so the event is sent even if the start throws.
		switch (this.variant) {
		case 0:
			PopcornUtil.sendEvent2("2347", "264", null, null);
			this.activity.startActivity(new Intent(this.activity, DoubleTapSideActivity.class));
			break;
		default:
			PopcornUtil.sendEvent2("2353", "264", null, null);
			this.activity.startActivity(new Intent(this.activity, GamingModeActivity.class));
			break;
		}
	}

	/**
	 * @param labsActivity activity that starts the screen
	 * @param variant 0 for the double tap screen, any other value for gaming mode
	 */
	public LabsLaunchClick(final LabsActivity labsActivity, final int variant) {
		this.variant = variant;
		this.activity = labsActivity;
	}
}
