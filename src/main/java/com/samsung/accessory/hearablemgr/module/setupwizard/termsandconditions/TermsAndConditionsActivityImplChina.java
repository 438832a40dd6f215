/*
 * Drives the China variant of the terms screen, which has three required consent check boxes;
 * Agree enables only once all three are ticked. Every check box change runs updateAllCheckBoxItem
 * and then updateContinueButton, so the button state is recomputed from the three isChecked values
 * each time. Two of the items open an information dialog from their detail click, Cancel opens a
 * confirm-to-stop dialog, and Agree moves on to UsePersonalInformationForActivity. onCreate must
 * create the items before updateUI runs, since every update method dereferences them.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

import seccompat.android.util.Log;

class TermsAndConditionsActivityImplChina extends TermsAndConditionsActivityImplAbstract {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplChina";

    /**
     * Required consent items, created in setupComponents and null until then.
     */
    protected CheckBoxItem mCheckBoxItemAtLeast14;
    protected CheckBoxItem mCheckBoxItemPersonalInfo;
    protected CheckBoxItem mCheckBoxItemCrossBorder;

    /**
     * The dialogs are kept so that a second tap while one is showing returns early instead of
     * stacking a duplicate.
     */
    private Dialog mDialogStop;
    private SimpleDialog mDialogPersonalInfo;
    private SimpleDialog mDialogCrossBorder;

    public TermsAndConditionsActivityImplChina(Activity activity, TermsAndConditionsActivityApis apis) {
        super(activity, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: updateUI dereferences the three CheckBoxItem fields, so creating
        // them afterwards would throw a NullPointerException.
        setupComponents();
        updateUI();
    }

    private void setupComponents() {
        // Each item gets the same change listener, which keeps the All row and the Agree button in
        // step with any single toggle. The last argument is the detail click listener; it is null
        // here because this item has no dialog to open.
        mCheckBoxItemAtLeast14 = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_at_least_14),
                R.string.i_am_at_least_14_years_old,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                null);
        mCheckBoxItemPersonalInfo = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_personal_info),
                R.string.collection_and_use_of_personal_information,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        TermsAndConditionsActivityImplChina.this.showPersonalInfoDialog();
                    }
                });
        mCheckBoxItemCrossBorder = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_cross_border),
                R.string.cross_border_transfer_of_personal_information,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        TermsAndConditionsActivityImplChina.this.showCrossBorderDialog();
                    }
                });

        // The All row is optional in the layout. When present, its title is replaced and the three
        // items are registered with it; when absent, the items still work on their own.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.diagnostic_for_china_All);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemAtLeast14);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemPersonalInfo);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemCrossBorder);
        }

        mApis.getCancelButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TermsAndConditionsActivityImplChina.this.showStopDialog();
            }
        });
        mApis.getCancelButton().setVisibility(View.VISIBLE);
        // Agree starts disabled so it cannot be pressed before updateUI runs updateContinueButton
        // for the first time.
        mApis.getContinueButton().setEnabled(false);
    }

    private void showPersonalInfoDialog() {
        // Reopening while the previous dialog is still showing is ignored. Once that dialog is
        // dismissed, a fresh SimpleDialog replaces the old reference.
        if (mDialogPersonalInfo != null && mDialogPersonalInfo.isShowing()) {
            return;
        }
        // The two message parts are joined into one body with a single newline between them.
        String messageBody = mOwner.getString(R.string.china_msg_basic_personal_info_1) + '\n' + mOwner.getString(R.string.china_msg_basic_personal_info_2);
        String title = mOwner.getString(R.string.collection_and_use_of_personal_information);
        mDialogPersonalInfo = new SimpleDialog(mOwner, title, messageBody);
        mDialogPersonalInfo.show();
    }

    private void showCrossBorderDialog() {
        if (mDialogCrossBorder != null && mDialogCrossBorder.isShowing()) {
            return;
        }
        String messageBody = mOwner.getString(R.string.china_msg_basic_cross_border);
        String title = mOwner.getString(R.string.cross_border_transfer_of_personal_information);
        mDialogCrossBorder = new SimpleDialog(mOwner, title, messageBody);
        mDialogCrossBorder.show();
    }

    private void showStopDialog() {
        if (mDialogStop != null && mDialogStop.isShowing()) {
            Log.w(TAG, "showStopDialog() : " + mDialogStop.isShowing());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mOwner);

        // The stop message is formatted with the device name string as its argument.
        builder.setMessage(mOwner.getString(R.string.stop_setup, mOwner.getString(R.string.device_name)));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            // OK dismisses first and then restarts the new-device flow with the flag true; Cancel
            // only cancels, leaving the user on this screen.
            UhmFwUtil.startNewDeviceActivity(mOwner, true);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        mDialogStop = builder.show();
    }

    @Override
    public void updateUI() {
        // Order: the description, then each item, then the All row, then the button, so the button
        // reads check states the items have just refreshed.
        updateDescriptionText();
        updateCheckBoxItemAtLeast14();
        updateCheckBoxItemPersonalInfo();
        updateCrossBorderCheckBoxItem();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    private void updateDescriptionText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The count 2 matches the two addLinkSpan calls: span 0 opens the EULA and span 1 the
        // privacy policy.
        LinkString lsTcAndPp = new LinkString(mOwner.getString(R.string.to_continue_agree_to_china), 2);
        lsTcAndPp.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });
        lsTcAndPp.addLinkSpan(1, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });

        LinkString lsPermission = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        lsPermission.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        });

        // Newlines pad the block at the start and end, and the blank line between separates the
        // agreement text from the permissions link.
        sb.append("\n")
                .append(lsTcAndPp.toCharSequence())
                .append("\n\n")
                .append(lsPermission.toCharSequence())
                .append("\n");
        mTextDescription.setText(sb);
    }

    private void updateCheckBoxItemAtLeast14() {
        mCheckBoxItemAtLeast14.updateUI();
    }

    private void updateCheckBoxItemPersonalInfo() {
        mCheckBoxItemPersonalInfo.updateUI();
    }

    private void updateCrossBorderCheckBoxItem() {
        mCheckBoxItemCrossBorder.updateUI();
    }

    private void updateContinueButton() {
        mApis.getContinueButton().setText(R.string.agree);
        // Enabled only when all three boxes are ticked. For example, ticking only age and personal
        // info leaves the button disabled.
        mApis.getContinueButton().setEnabled(mCheckBoxItemAtLeast14.isChecked()
                && mCheckBoxItemPersonalInfo.isChecked()
                && mCheckBoxItemCrossBorder.isChecked());
    }

    @Override
    public void onClickContinue() {
        Log.d(TAG, "onClickContinue()");
        // Runs the inherited automatic-updates handling before leaving. The next consent screen is
        // then started with request code 0 and opened with a fade transition.
        onClickContinueAutomaticUpdates();
        Intent intent = new Intent(mOwner, UsePersonalInformationForActivity.class);
        mOwner.startActivityForResult(intent, 0);
        mOwner.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions_china;
    }
}
