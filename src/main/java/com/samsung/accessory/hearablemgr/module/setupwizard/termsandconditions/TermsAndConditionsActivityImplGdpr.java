/*
 * Builds the terms screen used for GDPR countries and Brazil, which has one optional diagnostic
 * data check box. Toggling it refreshes only the inherited All row and the button text. Continue
 * is never disabled here, so the user can go on without ticking anything. Two description views
 * are filled: the first links the privacy policy, the second links the EULA and the permissions
 * list.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

class TermsAndConditionsActivityImplGdpr extends TermsAndConditionsActivityImplAbstract {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplGdpr";

    public TermsAndConditionsActivityImplGdpr(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupComponents assigns the inherited diagnostic item, which updateUI then dereferences,
        // so this order must stay.
        setupComponents();
        updateUI();
    }

    private void setupComponents() {
        // The detail click opens the diagnostic information screen rather than toggling the box.
        mCheckBoxItemDiagnosticData = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_diagnostic_data),
                R.string.sending_of_diagnostic_data_optional,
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

        // The item is registered with the All row only when the layout provides one.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemDiagnosticData);
        }
    }

    @Override
    public void updateUI() {
        updateDescriptionText();
        updateDescriptionText2();
        updateDiagnosticDataCheckBoxItem();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    private void updateDescriptionText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The count 1 means the string carries a single link, wired to the privacy policy at index
        // 0.
        LinkString linkStringPrivacy = new LinkString(mOwner.getString(R.string.check_our_privacy_gdpr), 1);
        linkStringPrivacy.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });
        sb.append(linkStringPrivacy.toCharSequence());
        mTextDescription.setText(sb);
    }

    private void updateDescriptionText2() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        LinkString linkStringTc = new LinkString(mOwner.getString(R.string.by_continuing_gdpr), 1);
        linkStringTc.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });

        LinkString linkStringPermission = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        linkStringPermission.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        });

        // A blank line separates the EULA sentence from the permissions link in the second text
        // view.
        sb.append(linkStringTc.toCharSequence())
                .append("\n\n")
                .append(linkStringPermission.toCharSequence());
        mTextDescription2.setText(sb);
    }

    private void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    private void updateContinueButton() {
        // Only the text is set and enablement is left untouched, so Continue stays usable whatever
        // the check box state.
        mApis.getContinueButton().setText(R.string._continue);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions;
    }
}
