/*
 * Asks the user to agree again when the privacy notice or the EULA has a newer version than the
 * one saved earlier. The static checks compare the saved versions with the versions of the current
 * notices. The factory picks the subclass for whichever of the two changed. Subclasses supply the
 * title, message and agree action. The dialog makes its message links clickable, and cancelling
 * the dialog finishes the host activity.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeEULAActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNoticeVersion;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.eula.ReAgreeingDialogEula;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pn.ReAgreeingDialogPn;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pneula.ReAgreeingDialogPnEula;

public abstract class ReAgreeingDialog {
    private static final String TAG = "Popcorn_ReAgreeingDialog";

    protected final Activity mActivity;
    protected Dialog mDialog;
    /**
     * Clicks reach this span only because mOnShow sets LinkMovementMethod on the message view.
     */
    protected final ClickableSpan mOnClickPrivacyPolicy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Log.d(TAG, "mOnClickPrivacyPolicy.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticePrivacyPolicyActivity.class));
        }
    };
    protected final ClickableSpan mOnClickEndUserLicenseAgreement = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Log.d(TAG, "mOnClickEndUserLicenseAgreement.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticeEULAActivity.class));
        }
    };

    /**
     * Returns null when neither document changed, so callers must check before calling show().
     * Each check builds its notice again, which reads the privacy asset.
     */
    public static ReAgreeingDialog create(Activity activity) {
        boolean checkPrivacyNoticeUpdate = checkPrivacyNoticeUpdate();
        boolean checkEulaUpdate = checkEulaUpdate();
        if(checkPrivacyNoticeUpdate && checkEulaUpdate)  {
            return ReAgreeingDialogPnEula.create(activity);
        }
        else if (checkPrivacyNoticeUpdate) {
            return ReAgreeingDialogPn.create(activity);
        }
        else if (checkEulaUpdate) {
            return ReAgreeingDialogEula.create(activity);
        }
        return null;
    }

    public ReAgreeingDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Builds a new dialog on every call, replacing the reference to any earlier one.
     */
    public void show() {
        Log.d(TAG, "show()");
        mDialog = createDialog();
        mDialog.show();
    }

    public boolean isShowing() {
        return (mDialog != null && mDialog.isShowing());
    }

    protected abstract CharSequence getTitle();
    protected abstract CharSequence getMessage();

    protected int getAgreeButtonStringId() {
        return R.string.agree;
    }

    protected abstract void onClickAgree();

    /**
     * Outside touches are ignored, but Back still cancels, which runs mOnCancel and finishes the
     * activity.
     */
    private Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getTitle());
        builder.setMessage(getMessage());
        builder.setPositiveButton(getAgreeButtonStringId(), mOnClickOK);
        builder.setOnCancelListener(mOnCancel);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(mOnShow);
        return dialog;
    }

    /**
     * Runs the subclass action before dismissing. Dismiss does not trigger the cancel listener, so
     * agreeing leaves the activity open.
     */
    private final DialogInterface.OnClickListener mOnClickOK = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d(TAG, "mOnClickOK.onClick()");
            onClickAgree();
            dialog.dismiss();
        }
    };

    private final DialogInterface.OnCancelListener mOnCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            Log.d(TAG, "mOnCancel.onCancel()");
            mActivity.finish();
        }
    };

    /**
     * The message view is looked up only once the dialog is shown, after its views exist.
     */
    private final DialogInterface.OnShowListener mOnShow = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            Log.d(TAG, "mOnShow.onShow()");
            Dialog dialog = (Dialog) dialogInterface;
            TextView message = dialog.findViewById(android.R.id.message);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    };

    //
    // Public Static
    //

    public static boolean checkPnOrEulaUpdate() {
        // Short-circuits, so the EULA check is skipped when the privacy notice already changed.
        return checkPrivacyNoticeUpdate() || checkEulaUpdate();
    }

    public static boolean checkPrivacyNoticeUpdate() {
        boolean result = checkVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion(), PrivacyNotice.create().getVersion());
        Log.i(TAG, "checkPrivacyNoticeUpdate() : " + result);
        return result;
    }

    public static boolean checkEulaUpdate() {
        boolean result = checkVersion(TermsAndConditionsActivity.getEulaVersion(), new EulaNotice().getVersion());
        Log.i(TAG, "checkEulaUpdate() : " + result);
        return result;
    }

    /**
     * True when nothing is saved and a new version exists. Otherwise it compares the major parts,
     * then the minor parts only on equal majors, and ignores anything after the minor. If parse
     * gives saved 4.4 and new 4.5, majors match and 5 > 4, so it returns true; for saved 4.4 and
     * new 4.4 it returns false. Any throwable while parsing returns false.
     */
    private static boolean checkVersion(String savedVersion, String newVersion) {
        try {
            return ((TextUtils.isEmpty(savedVersion) && !TextUtils.isEmpty(newVersion)) ||
                    ((LegalNoticeVersion.parse(newVersion).getMajor() > LegalNoticeVersion.parse(savedVersion).getMajor()) ||
                        (LegalNoticeVersion.parse(newVersion).getMajor() == LegalNoticeVersion.parse(savedVersion).getMajor() &&
                                LegalNoticeVersion.parse(newVersion).getMinor() > LegalNoticeVersion.parse(savedVersion).getMinor())));
        }
        catch (Throwable th) {
            Log.e(TAG, "checkVersion() : Exception : " + th);
        }
        return false;
    }

    /**
     * Groups GDPR countries, LGPD countries and Turkey into a single category.
     */
    protected static boolean isGdprCategory() {
        String country = Util.getCountryIso();
        return (Util.isGDPRCountry(country) ||
                Util.isLGPDCountry(country) ||
                Util.isTurkey(country));
    }

    /**
     * Sends the connected earbuds' address only while the core service is connected; otherwise it
     * does nothing.
     */
    protected static void sendAddDeviceToSOAgentService() {
        if (Application.getCoreService().isConnected()) {
            SOAgentServiceUtil.sendAddDevice(Application.getCoreService().getEarBudsInfo().address);
        }
    }
}
