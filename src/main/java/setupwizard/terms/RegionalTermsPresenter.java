/*
 * Presents the standard terms screen in one of three variants chosen by mode. Mode 0 wires clicks
 * to UsaClickListener, mode 1 to RegionalClickListener and every other mode to
 * DefaultRegionClickListener. onCreate2 runs the base setup, builds the diagnostic-data row and
 * then binds the description texts. The diagnostic row's check state later decides the diagnostic
 * flag sent on continue.
 */
package setupwizard.terms;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import listener.CheckedChangeListener;
import app.popcorn.PopcornWorker;
import app.popcorn.ui.DetailRow;
import feature.PopcornUtil;
import setupwizard.host.TermsHost;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class RegionalTermsPresenter extends TermsConditionsPresenter {
    /**
     * Fixed at construction and read by every branch below: 0, 1, or any other value for the
     * default variant.
     */
    public final int mode;

    public RegionalTermsPresenter(Activity activity, TermsHost host, int regionMode) {
        super(activity, host);
        this.mode = regionMode;
    }

    @Override
    public final void bindDescription() {
        // All branches run the same five steps. Mode 1 only moves the diagnostic row refresh to
        // the end. Every branch needs diagnosticCheckBox to be non-null already.
        switch (mode) {
            case 0:
                bindPrivacyText();
                bindPermissionsText();
                updateDiagnosticCheckBox();
                updateMasterCheckBox();
                setContinueLabel();
                break;
            case 1:
                bindPrivacyText();
                bindPermissionsText();
                updateMasterCheckBox();
                setContinueLabel();
                updateDiagnosticCheckBox();
                break;
            default:
                bindPrivacyText();
                bindPermissionsText();
                updateDiagnosticCheckBox();
                updateMasterCheckBox();
                setContinueLabel();
                break;
        }
    }

    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // Every branch runs the same order. The base setup creates checkBoxGroup and the text
        // views, the diagnostic row must exist before bindDescription refreshes it, and the
        // description binding comes last.
        switch (mode) {
            case 0:
                super.onCreate2(savedInstanceState);
                bindDiagnosticCheckBox();
                bindDescription();
                break;
            case 1:
                super.onCreate2(savedInstanceState);
                bindDiagnosticCheckBox();
                bindDescription();
                break;
            default:
                super.onCreate2(savedInstanceState);
                bindDiagnosticCheckBox();
                bindDescription();
                break;
        }
    }

    /**
     * Copies the texts of spans 0 and 1 into two separate link views with their own click
     * handlers. The layout holding them is visible only while TalkBack is enabled and is hidden
     * otherwise. Only modes 1 and default call this method, and mode 0 shares the default branch.
     */
    public final void bindLinkTexts(PopcornWorker ui1) {
        switch (mode) {
            case 0:
            default:
                // If the layout is absent, nothing is bound. Each link view is also checked on its
                // own.
                if (descriptionLayout != null) {
                    if (descriptionLink1 != null) {
                        descriptionLink1.setText(ui1.getStringAt(0));
                        descriptionLink1.setOnClickListener(new DefaultRegionClickListener(this, 3));
                    }
                    if (descriptionLink2 != null) {
                        descriptionLink2.setText(ui1.getStringAt(1));
                        descriptionLink2.setOnClickListener(new DefaultRegionClickListener(this, 4));
                    }
                    // Runs again on each bind, so the layout follows the TalkBack state at the
                    // time of the call.
                    descriptionLayout.setVisibility(PopcornUtil.isTalkBackEnabled() ? View.VISIBLE : View.GONE);
                    break;
                }
                break;
            case 1:
                if (descriptionLayout != null) {
                    if (descriptionLink1 != null) {
                        descriptionLink1.setText(ui1.getStringAt(0));
                        descriptionLink1.setOnClickListener(new RegionalClickListener(this, 3));
                    }
                    if (descriptionLink2 != null) {
                        descriptionLink2.setText(ui1.getStringAt(1));
                        descriptionLink2.setOnClickListener(new RegionalClickListener(this, 4));
                    }
                    descriptionLayout.setVisibility(PopcornUtil.isTalkBackEnabled() ? View.VISIBLE : View.GONE);
                    break;
                }
                break;
        }
    }

    public final void bindPrivacyText() {
        switch (mode) {
            case 0:
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Mode 0 uses a single-span privacy text, and the span opens the privacy policy
                // (UsaClickListener 1). No separate link views are bound.
                PopcornWorker ui1 = new PopcornWorker(1, activity.getString(R.string.check_our_privacy_gdpr));
                ui1.applyStyledSpans(0, new UsaClickListener(this, 1));
                builder.append((SpannableString) ui1.owner);
                descriptionText.setText(builder);
                break;
            case 1:
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                // Mode 1 has two spans: span 0 opens the EULA (index 1) and span 1 opens the
                // privacy policy (index 2). The same texts are then copied into the TalkBack link
                // views.
                PopcornWorker ui2 = new PopcornWorker(2, activity.getString(R.string.by_continuing));
                ui2.applyStyledSpans(0, new RegionalClickListener(this, 1));
                ui2.applyStyledSpans(1, new RegionalClickListener(this, 2));
                builder2.append((SpannableString) ui2.owner);
                descriptionText.setText(builder2);
                bindLinkTexts(ui2);
                break;
            default:
                SpannableStringBuilder builder3 = new SpannableStringBuilder();
                PopcornWorker ui3 = new PopcornWorker(2, activity.getString(R.string.by_continuing_you_agree_to_usa));
                // The default variant mirrors mode 1 but uses DefaultRegionClickListener with the
                // same indexes.
                ui3.applyStyledSpans(0, new DefaultRegionClickListener(this, 1));
                ui3.applyStyledSpans(1, new DefaultRegionClickListener(this, 2));
                builder3.append((SpannableString) ui3.owner);
                descriptionText.setText(builder3);
                bindLinkTexts(ui3);
                break;
        }
    }

    public final void bindPermissionsText() {
        switch (mode) {
            case 0:
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Mode 0 puts the agreement text (EULA, index 2) and the permissions text (index
                // 3) together in the second description, separated by a blank line.
                PopcornWorker ui1 = new PopcornWorker(1, activity.getString(R.string.by_continuing_gdpr));
                ui1.applyStyledSpans(0, new UsaClickListener(this, 2));
                PopcornWorker ui2 = new PopcornWorker(1, activity.getString(R.string.you_can_also_check_the_required_permissions));
                ui2.applyStyledSpans(0, new UsaClickListener(this, 3));
                builder.append((SpannableString) ui1.owner).append("\n\n").append((SpannableString) ui2.owner);
                description2Text.setText(builder);
                break;
            case 1:
                // This one listener serves both the span and the whole-view click below, so both
                // open permissions.
                RegionalClickListener bridgeListenerFor = new RegionalClickListener(this, 5);
                PopcornWorker ui = new PopcornWorker(1, activity.getString(R.string.you_can_also_check_the_required_permissions));
                ui.applyStyledSpans(0, bridgeListenerFor);
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                builder2.append((SpannableString) ui.owner);
                description2Text.setText(builder2);
                // The whole text view becomes clickable only while TalkBack is on, and passing
                // null removes any earlier listener.
                description2Text.setOnClickListener(PopcornUtil.isTalkBackEnabled() ? bridgeListenerFor : null);
                break;
            default:
                DefaultRegionClickListener clickListener = new DefaultRegionClickListener(this, 5);
                PopcornWorker ui4 = new PopcornWorker(1, activity.getString(R.string.you_can_also_check_the_required_permissions));
                ui4.applyStyledSpans(0, clickListener);
                SpannableStringBuilder builder3 = new SpannableStringBuilder();
                builder3.append((SpannableString) ui4.owner);
                description2Text.setText(builder3);
                // Same TalkBack rule as mode 1, applied with the default listener.
                description2Text.setOnClickListener(PopcornUtil.isTalkBackEnabled() ? clickListener : null);
                break;
        }
    }

    public final void bindDiagnosticCheckBox() {
        switch (mode) {
            case 0:
                // Each mode gives the row a differently coded change listener (5, 6 or 7) and a
                // detail click (index 0) that opens the diagnostic-information page.
                diagnosticCheckBox = new DetailRow(activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, null, new CheckedChangeListener(5, this), new UsaClickListener(this, 0));
                // Without a group the row still works, but it does not take part in the master
                // checkbox.
                if (checkBoxGroup != null) {
                    checkBoxGroup.addItemListener(diagnosticCheckBox);
                    return;
                }
                return;
            case 1:
                diagnosticCheckBox = new DetailRow(activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, null, new CheckedChangeListener(6, this), new RegionalClickListener(this, 0));
                if (checkBoxGroup != null) {
                    checkBoxGroup.addItemListener(diagnosticCheckBox);
                    return;
                }
                return;
            default:
                diagnosticCheckBox = new DetailRow(activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, null, new CheckedChangeListener(7, this), new DefaultRegionClickListener(this, 0));
                if (checkBoxGroup != null) {
                    checkBoxGroup.addItemListener(diagnosticCheckBox);
                    return;
                }
                return;
        }
    }

    public final void updateDiagnosticCheckBox() {
        switch (mode) {
            case 0:
                // Every mode makes the same call, and it requires that bindDiagnosticCheckBox has
                // already run.
                diagnosticCheckBox.setDetailText();
                return;
            case 1:
                diagnosticCheckBox.setDetailText();
                return;
            default:
                diagnosticCheckBox.setDetailText();
                return;
        }
    }

    public final void setContinueLabel() {
        switch (mode) {
            case 0:
                ((TermsAndConditionsActivity) host).getContinueButton().setText(R.string._continue);
                return;
            case 1:
                ((TermsAndConditionsActivity) host).getContinueButton().setText(R.string._continue);
                return;
            default:
                ((TermsAndConditionsActivity) host).getContinueButton().setText(R.string._continue);
                return;
        }
    }

    @Override
    public final int getLayoutId() {
        // All three modes share one layout, which must contain the diagnostic row and both
        // description views.
        return R.layout.layout_terms_and_conditions;
    }
}
