/*
 * Drives the China terms screen, which needs two required checkboxes (age and personal
 * information) in addition to the shared rows. onCreate2 first runs the base setup, then builds
 * both rows, adds them to the checkbox group and wires Cancel, and finally binds the description
 * text. Each row's change listener refreshes the master checkbox and the Continue button. Continue
 * opens the personal-information activity instead of running the base class's continue flow.
 */
package setupwizard.terms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.broadcast.DialogWrapper;
import app.dialog.Callback;
import app.popcorn.PopcornWorker;
import app.popcorn.ui.DetailRow;
import setupwizard.host.TermsHost;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;
import com.samsung.accessory.popcornmgr.R;

public final class ChinaTermsPresenter extends TermsConditionsPresenter {
    /**
     * Both required rows must be checked before Continue is enabled, and both must exist before
     * bindDescription or updateContinueButton runs.
     */
    public DetailRow ageCheckBox;
    public DetailRow personalInfoCheckBox;
    public DialogWrapper stopDialog;
    public Callback personalInfoDialog;

    public ChinaTermsPresenter(Activity activity, TermsHost host) {
        super(activity, host);
    }

    @Override
    public final void bindDescription() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Span 0 of the agreement text opens the EULA (listener 2) and span 1 opens the privacy
        // policy (listener 3).
        PopcornWorker ui1 = new PopcornWorker(2, activity.getString(R.string.to_continue_agree_to_china));
        ui1.applyStyledSpans(0, new ChinaClickListener(this, 2));
        ui1.applyStyledSpans(1, new ChinaClickListener(this, 3));
        PopcornWorker ui2 = new PopcornWorker(1, activity.getString(R.string.you_can_also_check_the_required_permissions));
        ui2.applyStyledSpans(0, new ChinaClickListener(this, 4));
        // The text is assembled as a newline, the agreement text, a blank line, the permissions
        // text and a closing newline.
        builder.append("\n").append((SpannableString) ui1.owner).append("\n\n").append((SpannableString) ui2.owner).append("\n");
        descriptionText.setText(builder);

        ageCheckBox.setDetailText();
        personalInfoCheckBox.setDetailText();
        // Refreshes the master checkbox and the button label and state once the rows show their
        // detail text.
        updateMasterCheckBox();
        updateContinueButton();
    }

    @Override
    public final void onContinueClicked() {
        com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplChina", "onClickContinue()");
        com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        // This replaces the base flow without calling it, so no auto-update value is written and
        // no pending tasks run here.
        activity.startActivityForResult(new Intent(activity, UsePersonalInformationForActivity.class), 0);
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_terms_and_conditions_china;
    }

    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // The base setup must run first, because it creates descriptionText and checkBoxGroup,
        // which are used below.
        super.onCreate2(savedInstanceState);
        ageCheckBox = new DetailRow(activity.findViewById(R.id.checkbox_item_at_least_14),
                R.string.i_am_at_least_14_years_old, null, new RegionCheckListener(this, 0), null);
        personalInfoCheckBox = new DetailRow(activity.findViewById(R.id.checkbox_item_personal_info),
                R.string.collection_and_use_of_personal_information, null,
                new RegionCheckListener(this, 1),
                new ChinaClickListener(this, 0));
        // checkBoxGroup stays null if the base class failed to build it, and in that case the rows
        // are still built but not grouped.
        if (checkBoxGroup != null) {
            ((DetailRow) checkBoxGroup.source).index = R.string.diagnostic_for_china_All;
            ((DetailRow) checkBoxGroup.source).setDetailText();
            // Registered rows are the ones updateMasterCheckBox combines into the master state.
            checkBoxGroup.addItemListener(ageCheckBox);
            checkBoxGroup.addItemListener(personalInfoCheckBox);
        }
        ((TermsAndConditionsActivity) host).getCancelButton().setOnClickListener(new ChinaClickListener(this, 1));
        ((TermsAndConditionsActivity) host).getCancelButton().setVisibility(View.VISIBLE);
        ((TermsAndConditionsActivity) host).getContinueButton().setEnabled(false);
        // Runs last because it reads both rows, which must already exist.
        bindDescription();
    }

    /**
     * Sets the label to Agree and enables the button only when both rows are checked. For example,
     * age checked but personal information unchecked gives a disabled button.
     */
    public final void updateContinueButton() {
        ((TermsAndConditionsActivity) host).getContinueButton().setText(R.string.agree);
        ((TermsAndConditionsActivity) host).getContinueButton().setEnabled(
                ageCheckBox.isChecked()
                        && personalInfoCheckBox.isChecked()
        );
    }
}
