/*
 * Handles dialog button clicks, choosing behaviour by the which value given at construction and
 * using target as whatever object that branch needs. Values 0 and 1 only cancel the dialog, and 2
 * finishes the target activity and dismisses it. Any other value treats target as an agreement,
 * whose type decides whether the EULA version, the privacy notice version or both are stored and
 * passed to FeatureUtil. AgreementHolder is notified after that. target is cast without checks, so
 * each caller must pair its which value with the matching object type.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;

import terms.EulaVersionProvider;
import agreement.AgreementHolder;
import agreement.types.AgreementState;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    /**
     * Untyped because its meaning depends on which: unused for 0 and 1, a YouAreAllSetActivity for
     * 2, and an AgreementState for any other value.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch(this.which) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                ((YouAreAllSetActivity)this.target).finish();
                dialog.dismiss();
                break;
            default:
                Log.d("Popcorn_ReAgreeingDialog", "mOnClickOK.onClick()");

                // Type 0 records the EULA only, type 1 records the privacy notice only, and any
                // other type records both.
                switch(((AgreementState)(AgreementHolder)target).type) {
                    case 0: {
                        Log.d("Popcorn_ReAgreeingDialogEula", "onClickAgree()");

                        e_2.H0("terms_and_conditions.version_eula", new EulaVersionProvider(1).getVersion());
                        feature.FeatureUtil.setEulaVersion(TermsAndConditionsActivity.x());
                        // onAgreementUpdated comes last in every branch, after the new versions
                        // are recorded.
                        AgreementHolder.onAgreementUpdated();
                        break;
                    }
                    case 1: {
                        Log.d("Popcorn_ReAgreeingDialogPn", "onClickAgree()");

                        // The privacy notice version is the one the bundled notice carries.
                        e_2.H0("terms_and_conditions.version_pn", PrivacyNotice.create().getVersion());
                        com.bumptech.glide.c_2.h();
                        popcorn.util.PopcornUtil.updateSdkConfiguration2();
                        feature.FeatureUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.y());
                        AgreementHolder.onAgreementUpdated();
                        break;
                    }
                    default: {
                        Log.d("Popcorn_ReAgreeingDialogPnEula", "onClickAgree()");

                        // Runs the privacy notice steps of type 1 followed by the EULA store of
                        // type 0, then sets both FeatureUtil versions.
                        e_2.H0("terms_and_conditions.version_pn", PrivacyNotice.create().getVersion());
                        com.bumptech.glide.c_2.h();
                        popcorn.util.PopcornUtil.updateSdkConfiguration2();
                        e_2.H0("terms_and_conditions.version_eula", new EulaVersionProvider(1).getVersion());
                        feature.FeatureUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.y());
                        feature.FeatureUtil.setEulaVersion(TermsAndConditionsActivity.x());
                        AgreementHolder.onAgreementUpdated();
                        break;
                    }
                }
                // Reached only after the agreement updates, so if any of them throws, the dialog
                // is not dismissed.
                dialog.dismiss();
                break;
        }
    }

    public DialogClickListener(final int which, final Object target) {
        this.which = which;
        this.target = target;
    }
}
