package callbacks;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

/**
 * Keeps the consent screen in step with its item: the "all" row mirrors the single item, and
 * Continue is allowed only while it is checked.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final UsePersonalInformationForActivity activity;

    public CheckedChangeListener(int kind, UsePersonalInformationForActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.allItem.setChecked(isChecked);
        activity.continueButton.setEnabled(isChecked);
    }
}
