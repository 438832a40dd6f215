/*
 * Builds the default terms screen for countries not matched by a specific variant: one optional
 * diagnostic data check box plus two link texts. Continue is never gated by the box. The first
 * text links the EULA and the privacy policy. When TalkBack is on, a separate layout repeats those
 * two links as their own clickable views, and the permissions text becomes clickable as a whole.
 * Each updateUI call re-reads the TalkBack state, so these views follow it whenever the screen is
 * refreshed.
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

class TermsAndConditionsActivityImplGlobal extends TermsAndConditionsActivityImplAbstract {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplGlobal";

    public TermsAndConditionsActivityImplGlobal(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before updateUI, which calls updateUI on the diagnostic item created here.
        setupComponents();
        updateUI();
    }

    private void setupComponents() {
        // The detail click opens the diagnostic information screen, while the change listener
        // refreshes the All row and the button text.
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
        updateAllCheckBoxItem();
        updateContinueButton();
        updateDiagnosticDataCheckBoxItem();
    }

    private void updateDescriptionText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Two spans in string order: span 0 opens the EULA and span 1 the privacy policy. The same
        // indices are read back later for the TalkBack links.
        LinkString linkString = new LinkString(mOwner.getString(R.string.by_continuing), 2);
        linkString.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });
        linkString.addLinkSpan(1, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });
        sb.append(linkString.toCharSequence());
        mTextDescription.setText(sb);

        // Reuses this LinkString so the TalkBack link labels carry the same text as the inline
        // spans.
        setDescriptionTextVoiceAssistant(linkString);
    }

    private void setDescriptionTextVoiceAssistant(LinkString linkString) {
        // The TalkBack layout and each of its two links may be absent from the layout, and any
        // absent one is skipped.
        if (mLayoutTextDescriptionVa != null) {
            if (mTextDescriptionVaLink1 != null) {
                mTextDescriptionVaLink1.setText(linkString.getLinkSpanString(0));
                mTextDescriptionVaLink1.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickEULA();
                    }
                });
            }
            if (mTextDescriptionVaLink2 != null) {
                mTextDescriptionVaLink2.setText(linkString.getLinkSpanString(1));
                mTextDescriptionVaLink2.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPrivacyPolicy();
                    }
                });
            }
            // Shown only while TalkBack is enabled; otherwise it is set to GONE, so it takes no
            // space.
            mLayoutTextDescriptionVa.setVisibility(Util.isTalkBackEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDescriptionText2() {
        // One listener serves both the inline span and, under TalkBack, the whole text view.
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
        // Passing null when TalkBack is off clears any listener set on an earlier refresh, so the
        // view is then clickable only through its span.
        mTextDescription2.setOnClickListener(Util.isTalkBackEnabled() ? clickPermissions : null);
    }

    private void updateContinueButton() {
        // Only the label is set, so this variant never disables Continue.
        mApis.getContinueButton().setText(R.string._continue);
    }

    private void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions;
    }
}
