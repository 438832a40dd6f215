package callbacks;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

/**
 * A tap on the consent screen's "all" row: it covers the single item only, so the tap flips that
 * item, which in turn updates the row and Continue.
 */
public final class ActivityHelper implements app.helper.ActivityHelper {
    public final int kind;
    public final UsePersonalInformationForActivity activity;

    public ActivityHelper(int kind, UsePersonalInformationForActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.personalInfoItem.setChecked(!activity.personalInfoItem.isChecked());
    }
}
