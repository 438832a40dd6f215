/*
 * Builds the US variant of the setup-wizard terms screen on top of the shared abstract
 * implementation. onCreate lets the superclass run first, then creates the diagnostic-data
 * checkbox item and renders everything once through updateUI. Clicks on the link spans in both
 * description texts, on the TalkBack link views, and on the checkbox's details link are all
 * forwarded to the TermsAndConditionsActivityApis object. When TalkBack is enabled, plain
 * clickable views or whole-text click listeners are switched on so each link can also be reached
 * without selecting a span.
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

class TermsAndConditionsActivityImplUsa extends TermsAndConditionsActivityImplAbstract {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplUsa";

    public TermsAndConditionsActivityImplUsa(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupComponents must run before updateUI, because updateUI dereferences
        // mCheckBoxItemDiagnosticData, which is only created there.
        setupComponents();
        updateUI();
    }

    private void setupComponents() {
        // Passing null as the item click listener makes a tap on the row toggle the checkbox. Each
        // change of checked state then refreshes the inherited all-checkbox and the continue
        // button. The details link reports the diagnostic-info click to the APIs.
        mCheckBoxItemDiagnosticData = new CheckBoxItem(
                mOwner.findViewById(R.id.checkbox_item_diagnostic_data),
                R.string.sending_of_diagnostic_data_optional,
                null,
                (buttonView, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickReportDiagnosticInfo();
                    }
                }
        );
        // The inherited all-checkbox layout may be absent. When it exists, the diagnostic item is
        // registered with it; otherwise the item stands alone.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemDiagnosticData);
        }
    }

    @Override
    public void updateUI() {
        // Can be called again to redraw the screen. Each call rebuilds both description texts,
        // with fresh link listeners, from the string resources.
        updateDescriptionText();
        updateDescriptionText2();
        updateDiagnosticDataCheckBoxItem();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    private void updateDescriptionText() {
        SpannableStringBuilder description = new SpannableStringBuilder();
        // The 2 is the number of link spans in the agreement string. Span index 0 is bound to the
        // EULA and index 1 to the privacy policy.
        LinkString ls = new LinkString(mOwner.getString(R.string.by_continuing_you_agree_to_usa), 2);
        ls.addLinkSpan(0,
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickEULA();
                    }
                }
        );
        ls.addLinkSpan(1,
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPrivacyPolicy();
                    }
                }
        );
        description.append(ls.toCharSequence());
        mTextDescription.setText(description);
        // The same LinkString supplies the labels of the TalkBack link views, so they match the
        // spanned text.
        setDescriptionTextVoiceAssistant(ls);
    }

    private void setDescriptionTextVoiceAssistant(LinkString ls) {
        // The container and each link view are null-checked separately, since the layout may lack
        // any of them.
        if (mLayoutTextDescriptionVa != null) {
            if (mTextDescriptionVaLink1 != null) {
                mTextDescriptionVaLink1.setText(ls.getLinkSpanString(0));
                mTextDescriptionVaLink1.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickEULA();
                    }
                });
            }
            if (mTextDescriptionVaLink2 != null) {
                mTextDescriptionVaLink2.setText(ls.getLinkSpanString(1));
                mTextDescriptionVaLink2.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPrivacyPolicy();
                    }
                });
            }
            // The separate link views are shown only while TalkBack is on, and are hidden with
            // GONE otherwise.
            mLayoutTextDescriptionVa.setVisibility(Util.isTalkBackEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDescriptionText2() {
        final int LINK_SPAN_COUNT = 1;
        final int LINK_SPAN_INDEX_PERMISSIONS = 0;
        OnSingleClickListener permissionsClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        };
        LinkString ls = new LinkString(
                mOwner.getString(R.string.you_can_also_check_the_required_permissions),
                LINK_SPAN_COUNT
        );
        // Only one span exists, so index 0 is the permissions link.
        ls.addLinkSpan(LINK_SPAN_INDEX_PERMISSIONS, permissionsClickListener);
        SpannableStringBuilder description = new SpannableStringBuilder();
        description.append(ls.toCharSequence());
        mTextDescription2.setText(description);
        // With TalkBack on, a tap anywhere on the text opens permissions. Otherwise the view
        // listener is cleared to null, leaving clicks to the link span.
        mTextDescription2.setOnClickListener(Util.isTalkBackEnabled() ? permissionsClickListener : null);
    }

    private void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    private void updateContinueButton() {
        // The label is reset to the generic continue string on every refresh.
        mApis.getContinueButton().setText(R.string._continue);
    }
    
    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions;
    }
}
