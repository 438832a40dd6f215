/*
 * Builds the Turkey terms screen with three check boxes: EULA and cross-border transfer are
 * required, and diagnostic data is optional. Every toggle runs updateAllCheckBoxItem and then
 * updateContinueButton, which enables Continue from the two required states alone. Each item's
 * detail click opens the matching document or info screen. The permissions text becomes a
 * whole-view click target only while TalkBack is on.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

class TermsAndConditionsActivityImplTurkey extends TermsAndConditionsActivityImplAbstract {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplTurkey";

    /**
     * Required items created in setupComponents; the optional diagnostic item is the inherited
     * field.
     */
    protected CheckBoxItem mCheckBoxItemEula;
    protected CheckBoxItem mCheckBoxItemCrossBorder;

    public TermsAndConditionsActivityImplTurkey(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateUI dereferences all three items, so they must be created first.
        setupComponents();
        updateUI();
    }

    private void setupComponents() {
        // The EULA item's detail click opens the EULA itself, so the user can read it before
        // ticking.
        mCheckBoxItemEula = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_eula),
                R.string.i_agree_to_eula,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickEULA();
                    }
                });
        // The cross-border item's detail click opens the privacy policy, not a separate document.
        mCheckBoxItemCrossBorder = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_cross_border),
                R.string.i_agree_to_cross_border_data_transfer,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPrivacyPolicy();
                    }
                });
        mCheckBoxItemDiagnosticData = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_diagnostic_data),
                R.string.i_agree_sending_of_diagnostic_data_optional,
                null,
                (button, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickReportDiagnosticInfo();
                    }
                });

        // When the layout has an All row, its title is replaced and all three items, the optional
        // one included, are registered with it.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.i_agree_to_all_optional);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemEula);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemCrossBorder);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemDiagnosticData);
        }

        // Continue is disabled up front, and updateUI then recomputes it from the required boxes.
        mApis.getContinueButton().setEnabled(false);
    }

    @Override
    public void updateUI() {
        updateDescriptionText();
        updateDescriptionText2();
        updateEulaCheckBoxItem();
        updateCrossBorderCheckBoxItem();
        updateDiagnosticDataCheckBoxItem();
        updateAllCheckBoxItem();
        // Runs last so the button reads the check states after each item has refreshed.
        updateContinueButton();
    }

    private void updateDescriptionText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // A single span at index 0 links the privacy notice text to the privacy policy.
        LinkString linkStringPrivacyNotice = new LinkString(mOwner.getString(R.string.check_our_privacy_notice_turkey), 1);
        linkStringPrivacyNotice.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });

        sb.append(linkStringPrivacyNotice.toCharSequence());
        mTextDescription.setText(sb);
    }

    private void updateDescriptionText2() {
        // One listener is shared by the inline span and, under TalkBack, the whole text view.
        OnSingleClickListener clickPermissions = new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPermissions();
                    }
                };

        LinkString linkString = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        linkString.addLinkSpan(0, clickPermissions);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(linkString.toCharSequence());
        mTextDescription2.setText(sb);
        // Setting null when TalkBack is off removes a listener left from an earlier refresh.
        mTextDescription2.setOnClickListener(Util.isTalkBackEnabled() ? clickPermissions : null);
    }

    private void updateEulaCheckBoxItem() {
        mCheckBoxItemEula.updateUI();
    }

    private void updateCrossBorderCheckBoxItem() {
        mCheckBoxItemCrossBorder.updateUI();
    }

    private void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    private void updateContinueButton() {
        mApis.getContinueButton().setText(R.string._continue);
        // Diagnostic data plays no part in the test. With EULA and cross-border both ticked,
        // Continue is enabled; with EULA alone, it stays disabled whatever the optional box shows.
        mApis.getContinueButton().setEnabled(mCheckBoxItemEula.isChecked() && mCheckBoxItemCrossBorder.isChecked());
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions_turkey;
    }
}
