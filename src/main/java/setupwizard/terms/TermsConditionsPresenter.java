/*
 * Holds the setup flow shared by the terms screens: it caches the description views, shows an
 * optional GW auto-update row when the stored setting allows it, and groups rows under a master
 * checkbox. Toggles queue Runnable tasks on a static list. When Continue is pressed, the
 * auto-update choice is saved, YouAreAllSetActivity is started, the diagnostic flag and events are
 * sent, and the queued tasks run and are then cleared. Subclasses add their own rows after calling
 * onCreate2 and call updateMasterCheckBox on every change.
 */
package setupwizard.terms;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.SettingsDBProvider;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.popcornmgr.R;

import app.command.FragmentUtils;
import app.popcorn.ui.DetailRow;
import popcorn.util.PopcornUtil;
import provider.UhmProviderContract;
import setupwizard.host.TermsHost;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public abstract class TermsConditionsPresenter
        implements TermsScreen {
    public final Activity activity;
    public final TermsHost host;
    public DetailRow autoUpdateCheckBox;
    public CheckBoxGroup checkBoxGroup;
    // Tasks run once the user continues to the next step
    public static final LinkedList pendingActions = new LinkedList<>();

    public TextView descriptionText;
    public ViewGroup descriptionLayout;
    public TextView descriptionLink1;
    public TextView descriptionLink2;

    public TextView description2Text;

    public DetailRow diagnosticCheckBox;

    /**
     * Clearing the static list here drops any tasks left over from an earlier presenter, so only
     * toggles on this screen are replayed.
     */
    public TermsConditionsPresenter(Activity activity, TermsHost host) {
        this.activity = activity;
        this.host = host;
        pendingActions.clear();
    }

    /**
     * The next activity is started before the events are dispatched, and the fade transition is
     * applied after both.
     */
    public static void continueToNextStep(Activity activity, boolean pushEnabled) {
        com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "continueToNextStep() : " + pushEnabled);
        activity.startActivityForResult(new Intent(activity, YouAreAllSetActivity.class), 0);
        dispatch(pushEnabled);
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Sends the diagnostic flag and the page and continue events, then runs the queued tasks in
     * the order they were added. Clearing afterwards stops a later continue from sending them
     * again.
     */
    private static void dispatch(boolean pushEnabled) {
        PopcornUtil.setReportDiagnosticInfo2(pushEnabled);
        PopcornUtil.sendPage2("553");
        PopcornUtil.sendEvent2("5310", "553", null,
                pushEnabled ? "1" : "0");
        Iterator iterator = pendingActions.iterator();
        while (iterator.hasNext()) {
            Runnable task = (Runnable) iterator.next();
            task.run();
        }
        pendingActions.clear();
    }

    @Override
    public void onContinueClicked() {
        com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "onClickContinue()");
        com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        if (autoUpdateCheckBox == null) {
            com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        } else if (autoUpdateCheckBox.isChecked()) {
            com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : isChecked");
            SettingsDBProvider.Helper.putInt(Application.instance.getContentResolver(), "auto_update_option", 1002);
        } else {
            com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : notChecked");
            SettingsDBProvider.Helper.putInt(Application.instance.getContentResolver(), "auto_update_option", 1001);
        }

        // A missing diagnostic row counts as unchecked, so false is sent.
        boolean msg = diagnosticCheckBox != null && diagnosticCheckBox.isChecked();

        continueToNextStep(activity, msg);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // The link movement method is needed for the clickable spans set later to respond to taps.
        descriptionText = activity.findViewById(R.id.text_description);
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionLayout = activity.findViewById(R.id.layout_text_description_1_va);
        descriptionLink1 = activity.findViewById(R.id.text_description_1_va_link_1);
        descriptionLink2 = activity.findViewById(R.id.text_description_1_va_link_2);
        description2Text = activity.findViewById(R.id.text_description_2);
        description2Text.setMovementMethod(LinkMovementMethod.getInstance());
        {
            // A Handler made without arguments posts to the current thread's looper, so the task
            // runs after onCreate2 returns.
            Handler handler = new Handler();
            handler.post(new androidx.activity.DispatchRunnable(22, this));
        }

        if (feature.PopcornUtil.isSamsungDevice()) {
            // The row is created only when the stored value is -1 (missing or unreadable) or 1001.
            // When it is already 1002, the row stays null and continue leaves the setting
            // unchanged.
            int gwSettings = getGWSettings();
            FragmentUtils.logInt("GW auto update setting value : ", gwSettings, "Popcorn_TermsAndConditionsActivityImplAbstract");
            if (gwSettings == -1 || gwSettings == 1001) {
                View itemView = activity.findViewById(R.id.checkbox_item_auto_update_gw);
                autoUpdateCheckBox = new DetailRow(itemView,
                        R.string.setupwizard_tnc_optional_auto_gw_update_title,
                        true, null, new AutoUpdateCheckListener(this), null);

                TextView textView = itemView.findViewById(R.id.text_checkbox_item_description);
                textView.setText(activity.getString(R.string.setupwizard_tnc_optional_auto_gw_update_sub_text));
                // 0 is View.VISIBLE.
                textView.setVisibility(0);
                autoUpdateCheckBox.view.findViewById(R.id.text_details).setVisibility(View.GONE);
                String title = activity.getString(
                        R.string.setupwizard_tnc_optional_auto_gw_update_title,
                        activity.getString(R.string.galaxy_wearable));
                SpannableStringBuilder builder = DetailRow.highlightDetails(autoUpdateCheckBox.titleView.getContext(), title);
                autoUpdateCheckBox.titleView.setText(builder);
                // When isOneUiSupported is true, the row is built but hidden. It is still added to
                // the group below, so its state still counts toward the master checkbox.
                if (feature.PopcornUtil.isOneUiSupported()) {
                    autoUpdateCheckBox.view.setVisibility(View.GONE);
                } else {
                    autoUpdateCheckBox.view.setVisibility(View.VISIBLE);
                }
            }
        }
        com.bumptech.glide.e_2.D0("terms_and_conditions.was_shown_automatic_update_agree", Boolean.FALSE);
        // If the group cannot be built, the error is logged and checkBoxGroup stays null, which
        // every later user of it checks for.
        try {
            checkBoxGroup = new CheckBoxGroup(activity.findViewById(R.id.layout_checkbox_item_all));
            if (autoUpdateCheckBox != null) checkBoxGroup.addItemListener(autoUpdateCheckBox);
        } catch (Throwable e) {
            FragmentUtils.logError("onCreate() : Exception : ", e, "Popcorn_TermsAndConditionsActivityImplAbstract");
        }
    }

    // Reads the stored auto update option; -1 when it is missing or cannot be read
    protected final int getGWSettings() {
        ContentResolver contentResolver = Application.instance.getContentResolver();
        Cursor cursor = null;
        String str = null;
        int value;
        try {
            Uri uri = UhmProviderContract.CONTENT_URI;
            String[] strArr = {SettingsDBProvider.KEY_FIELD, SettingsDBProvider.KEY_VALUE};
            // Selects the row whose key column equals auto_update_option.
            cursor = contentResolver.query(uri, null,
                    strArr[0] + "=?", new String[]{"auto_update_option"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                str = cursor.getString(cursor.getColumnIndex(strArr[1]));
            } else {
                // With no row, str stays null, and parseInt(null) then throws, so the catch
                // returns -1.
                Log.w("d", "Field Entry not present in the DB !!");
            }
            // A stored value that is not a number also ends in the catch with -1.
            value = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri2 = UhmProviderContract.CONTENT_URI;
            Log.w("d", "Exception occurs, can't execute requested query");
            value = -1;
        }
        // The cursor is closed after both the success path and the failure path.
        if (cursor != null) {
            cursor.close();
        }
        return value;
    }

    /**
     * Sets the master checkbox to the AND of all registered rows. For example, rows checked,
     * unchecked and checked give false. With an empty set, the master keeps its state, but its
     * detail text is still refreshed.
     */
    public final void updateMasterCheckBox() {
        if (checkBoxGroup != null) {
            if (!((Set<DetailRow>) checkBoxGroup.target).isEmpty()) {
                boolean checkedAll = true;
                for (DetailRow item : ((Set<DetailRow>) checkBoxGroup.target)) {
                    checkedAll = checkedAll & item.isChecked();
                }
                ((DetailRow) checkBoxGroup.source).setChecked(checkedAll);
            }
            ((DetailRow) checkBoxGroup.source).setDetailText();
        }
    }
}
