/*
 * Decides during setup whether a signed-in account belongs to someone under 14 and, if so, blocks
 * progress until age or guardian verification is started. execute() requests the profile API
 * asynchronously; the callback reads the account birthday, computes the age with calcAmericanAge
 * and either continues to the next step or switches to the UI thread for checkParentalCare. Every
 * failure, including a missing or unparsable birthday, falls back to the next step. The parental
 * path ends in the Samsung Kid confirmation screen, the verification dialog, or stopProgress when
 * there is no network or the user cancels.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.hearablemgr.common.util.ElsaNorUtil;
import com.samsung.accessory.hearablemgr.common.util.SamsungKidAccountUtil;
import com.samsung.accessory.hearablemgr.common.util.SeMobileServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.android.sdk.mobileservice.profile.Profile;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import seccompat.android.util.Log;

public class Under14YearsOldProcess {
    private static final String TAG = "Popcorn_Under14YearsOldProcess";

    /** Under 14 years old related **/
    private final static String WEB_API_CLIENT_ID = "YOUR_WEB_API_CLIENT_ID";
    /**
     * Ages strictly below this value trigger the parental check; exactly 14 passes.
     */
    private static final int AGE_14 = 14;

    private final Activity mActivity;
    private final Runnable mNextStep;
    private final Runnable mStopProgress;
    public Under14YearsOldProcess(Activity activity, Runnable nextStep, Runnable stopProgress) {
        this.mActivity = activity;
        this.mNextStep = nextStep;
        this.mStopProgress = stopProgress;
    }
    /**
     * When no account is signed in, there is no birthday to check, so setup continues at once.
     */
    public void execute() {
        if(ElsaNorUtil.isSignedIn()) {
            // Fetch the account profile to check the user's age.
            SeMobileServiceUtil.getProfileApi(mGetProfileApiCallback);
        } else {
            runNextStep();
        }
    }
    /**
     * Both runnables are optional; a null one is silently skipped. Posting via runOnUiThread lets
     * these helpers be called from the profile callback whatever thread it runs on.
     */
    private void runNextStep() {
        if(mNextStep != null) {
            mActivity.runOnUiThread(mNextStep);
        }
    }
    private void stopProgress() {
        if(mStopProgress != null) {
            mActivity.runOnUiThread(mStopProgress);
        }
    }
    private void showDialog(Activity activity) {
        Log.d(TAG, "showDialog()");
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setTitle(R.string.you_re_under_14_years_old);
        dialog.setMessage(R.string.you_can_use_this_app_after);

        // Launches the web verification screen; its result comes back through the activity's
        // onActivityResult under AdultVerifyWebViewActivity.REQUEST_CODE, not through this class.
        dialog.setPositiveButton(R.string.verify, (dialog1, which) -> {
            Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
            intent.putExtra("extra.client_ids", WEB_API_CLIENT_ID);
            activity.startActivityForResult(intent, AdultVerifyWebViewActivity.REQUEST_CODE);
            dialog1.dismiss();
        });

        // Cancelling halts the setup progress instead of moving on, so the under-14 user cannot
        // skip ahead.
        dialog.setNegativeButton(R.string.cancel, (dialog12, which) -> {
            stopProgress();
            dialog12.dismiss();
        });

        dialog.show();
    }
    private void checkParentalCare(Activity activity) {
        Log.d(TAG, "checkParentalCare");
        // A negative value is treated as no active network, since both follow-up paths need
        // connectivity.
        if(Util.getActiveNetworkInfo() < 0) {
            UiUtil.showNoNetworkDialog(activity);
            stopProgress();
        } else {
            // For a Samsung Kid account, ask the family organizer to confirm
            if (SamsungKidAccountUtil.isSignedInFamily()
                    && SamsungKidAccountUtil.isChildAccount(activity.getApplicationContext(),
                    SamsungKidAccountUtil.getAppID(activity.getApplicationContext()))) {
                Log.d(TAG, "is Samsung Kid");
                String appName = activity.getApplicationContext().getPackageName();
                Intent intent = new Intent("com.samsung.android.elsanor.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                intent.setPackage("com.sybebex.app.signin");

                intent.putExtra("client_id", SamsungKidAccountUtil.getAppID(activity.getApplicationContext()));
                intent.putExtra("app_name", appName);
                intent.putExtra("first_launch", true);

                activity.startActivityForResult(intent, SamsungKidAccountUtil.REQUEST_CODE);
            } else {
                showDialog(activity);
            }
        }
    }

    public static void showAuthenticationFailedDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setMessage(R.string.authentication_failed);

        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss());

        dialog.show();
    }

    /**
     * Calculates American age from the birthday and current date
     * @param strBirthday birthday (string. e.g. 20010101 = January 1, 2001)
     * @return American age
     * */
    public static int calcAmericanAge(String strBirthday) {
        // Age is the year difference, reduced by one if this year's birthday is still ahead, e.g.
        // birthday 20100615 on 2024-03-01 gives passed 14, birthdayThisYear 2024-06-15 is after
        // now, so 13.
        LocalDate now = LocalDate.now();
        // The input must match yyyyMMdd exactly; otherwise parse throws DateTimeParseException to
        // the caller.
        LocalDate dateOfBirth = LocalDate.parse(strBirthday, DateTimeFormatter.ofPattern("yyyyMMdd"));
        int passed = now.minusYears(dateOfBirth.getYear()).getYear();
        LocalDate birthdayThisYear = dateOfBirth.plusYears(passed);
        int americanAge = birthdayThisYear.isAfter(now) ? passed - 1 : passed;
        if(Application.isDebuggable) {
            Log.d(TAG, "calcAmericanAge() : "+americanAge+" (birthday="+dateOfBirth+", now="+now+")");
        }
        return americanAge;
    }

    /** API Callback Part **/
    private final ResponseCallback mGetProfileApiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String errorCode) {
            // Every non-under-14 outcome is routed through the catch block so that one path runs
            // the next step.
            try {
                Log.d(TAG, "mGetProfileApiCallback.onResponse() : " + errorCode);
                // A null error code means the profile API call succeeded.
                if (errorCode != null) {
                    throw new Exception("failureReason=" + errorCode);
                }
                ProfileApi profileApi = (ProfileApi) getExtraObject();
                // Status code 1 is treated as success; anything else aborts the age check.
                if (profileApi.getProfile().getStatus().getCode() != 1) {
                    throw new Exception("profileApi.getProfile().getStatus().getCode() != SUCCESS");
                }
                Profile.AccountBirthday accountBirthday = profileApi.getProfile().getResult().getAccountBirthdayInstance();
                // The three parts must join into a yyyyMMdd string for calcAmericanAge; if they do
                // not, parsing throws and setup simply continues.
                String birthday = accountBirthday.getYear() + accountBirthday.getMonth() + accountBirthday.getDay();
                int americanAge = calcAmericanAge(birthday);
                if(americanAge < AGE_14) {
                    // show dialog
                    mActivity.runOnUiThread(() -> checkParentalCare(mActivity));
                } else {
                    // Users aged 14 or over are deliberately thrown into the catch to reach
                    // runNextStep.
                    throw new Exception("N/A");
                }
            } catch (Throwable tr) {
                Log.e(TAG, "mGetProfileApiCallback.onResponse() : Exception : " + tr);
                runNextStep();
            }
        }
    };
}
