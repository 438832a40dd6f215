/*
 * Robolectric tests that drive the setup wizard screen by screen. Each test builds an activity,
 * taps its views, reads the intent it started with nextStarted, and builds the next activity from
 * that intent, following the chain of screens the way the platform would start them. launchTerms
 * fakes the SIM country, the bonded earbuds and the launcher start. allowEverythingTheTermsCheck
 * grants what the terms' Continue checks, and tests that need those conditions call it before
 * tapping Continue. tap, tapRow and clickLink each end with idle, which runs one second of
 * main-looper time so that posted work and guarded clicks settle before the next assertion.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.core.notification.NotificationUtil;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import session.SaAuthSession;
import setup.WebJsInterface;

/**
 * The setup wizard as the launcher opens it while the terms are not agreed, for earbuds the app
 * was started for: each step is tapped through as a user does.
 */
@RunWith(AppTestRunner.class)
public class SetupWizardTest {
    /**
     * Bluetooth address of the earbuds, used for the bonded device, the launcher's device extra
     * and the companion association, so every check sees the same device.
     */
    private static final String ADDRESS = "02:5A:B1:0D:5A:01";

    @Test
    public void wizardRunsFromTheLauncherThroughEachStepToHome() {
        // Continue is tapped only after the permission, association and notification access are
        // granted; without them it stops, as refusedPermissionOrNotificationAccessStopsContinue
        // shows.
        ActivityController<TermsAndConditionsActivity> terms = launchTerms("us");
        allowEverythingTheTermsCheck();
        tap(terms.get(), R.id.button_continue);

        // The intent that started the account step is kept, because the final result is delivered
        // back to the terms screen against it.
        Intent account = nextStarted(terms.get(), ElsaNorActivity.class);
        Activity elsaNor = Robolectric.buildActivity(ElsaNorActivity.class, account).setup().get();
        tap(elsaNor, R.id.sa_suw_skip_button);

        Intent features = nextStarted(elsaNor, MoreUsefulFeaturesActivity.class);
        // The features step must carry FLAG_ACTIVITY_FORWARD_RESULT so that the result set by the
        // last screen passes by the intermediate screens and lands with the terms screen.
        assertTrue((features.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Activity more = Robolectric.buildActivity(MoreUsefulFeaturesActivity.class, features).setup().get();
        // A non-empty pager shows that the features screen built its pages.
        assertTrue(((ViewPager) more.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
        tap(more, R.id.button_done);

        // The all-set screen finishes on its own once one second of looper time has run.
        Activity allSet = Robolectric.buildActivity(YouAreAllSetActivity.class, nextStarted(more, YouAreAllSetActivity.class)).setup().get();
        idle();
        assertTrue(allSet.isFinishing());
        // The result of the last step is forwarded to the terms screen, which opens home.
        shadowOf(terms.get()).receiveResult(account, shadowOf(allSet).getResultCode(), null);
        // Home follows only when the terms screen gets that result, and the terms screen then
        // finishes itself.
        nextStarted(terms.get(), HomeActivity.class);
        assertTrue(terms.get().isFinishing());

        // A fresh launch with no device extra goes straight to home, which shows that the
        // agreement from the run above was stored.
        Activity relaunch = Robolectric.buildActivity(LaunchActivity.class, new Intent()).setup().get();
        nextStarted(relaunch, HomeActivity.class);
    }

    @Test
    public void turkeyKeepsContinueOffUntilBothRequiredBoxesAreChecked() {
        // With SIM country tr, the EULA row is shown and Continue starts disabled.
        TermsAndConditionsActivity terms = launchTerms("tr").get();
        View next = terms.findViewById(R.id.button_continue);
        assertEquals(View.VISIBLE, terms.findViewById(R.id.checkbox_item_eula).getVisibility());
        assertFalse(next.isEnabled());
        // Checking the EULA and diagnostic rows still leaves Continue off; the cross-border row is
        // what turns it on.
        tapRow(terms, R.id.checkbox_item_eula);
        tapRow(terms, R.id.checkbox_item_diagnostic_data);
        assertFalse(next.isEnabled());
        tapRow(terms, R.id.checkbox_item_cross_border);
        assertTrue(next.isEnabled());
    }

    @Test
    public void chinaAsksAllThreeConsentsThenThePersonalInformationUse() {
        TermsAndConditionsActivity terms = launchTerms("cn").get();
        // China needs the age, personal-information and cross-border rows; with only the first two
        // checked, Continue stays off.
        allowEverythingTheTermsCheck();
        View next = terms.findViewById(R.id.button_continue);
        tapRow(terms, R.id.checkbox_item_at_least_14);
        tapRow(terms, R.id.checkbox_item_personal_info);
        assertFalse(next.isEnabled());
        tapRow(terms, R.id.checkbox_item_cross_border);
        assertTrue(next.isEnabled());
        // Continue then opens a second consent screen instead of the account step.
        tap(terms, R.id.button_continue);

        Intent use = nextStarted(terms, UsePersonalInformationForActivity.class);
        Activity personal = Robolectric.buildActivity(UsePersonalInformationForActivity.class, use).setup().get();
        // That screen's own Continue starts off and is enabled by its personal-information row,
        // after which the account step opens.
        assertFalse(personal.findViewById(R.id.button_continue).isEnabled());
        tapRow(personal, R.id.checkbox_item_personal_info);
        tap(personal, R.id.button_continue);
        nextStarted(personal, ElsaNorActivity.class);
    }

    @Test
    public void termsLinksOpenTheNoticesAndPermissionsWithTheirTexts() {
        TermsAndConditionsActivity terms = launchTerms("de").get();
        // GDPR countries: the privacy link above the boxes, the terms and permission links below.
        clickLink(terms, R.id.text_description, 0);
        // showsText builds each notice from the intent its link started and checks that it holds
        // real text, so a link that opens the wrong screen, or an empty notice, fails.
        showsText(terms, NoticePrivacyPolicyActivity.class, R.id.text_content);
        clickLink(terms, R.id.text_description_2, 0);
        showsText(terms, NoticeEULAActivity.class, R.id.text_content);
        clickLink(terms, R.id.text_description_2, 1);
        showsText(terms, PermissionsActivity.class, R.id.nearbydevice_description);
        // The diagnostic-data row carries its own details link, so clickLink searches under that
        // row's view rather than the activity.
        clickLink(terms.findViewById(R.id.checkbox_item_diagnostic_data), R.id.text_details, 0);
        showsText(terms, NoticeDiagnosticInfoActivity.class, R.id.text_content);
    }

    /** Vietnam's privacy notice is read in the user's language. */
    @Test
    public void vietnamesePrivacyNoticeForAVietnameseUser() {
        // Setting the vi-rVN qualifiers switches the locale before the screen is built, so the
        // notice loads its Vietnamese text.
        RuntimeEnvironment.setQualifiers("vi-rVN");
        TermsAndConditionsActivity terms = launchTerms("vn").get();
        // Here the privacy notice is the second link of text_description, index 1, and not the
        // first as for de.
        clickLink(terms, R.id.text_description, 1);
        Activity notice = Robolectric.buildActivity(NoticePrivacyPolicyActivity.class, nextStarted(terms, NoticePrivacyPolicyActivity.class)).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.text_content)).getText().toString().startsWith("Thông báo"));
    }

    /**
     * Builds a screen from the next intent started by from, which must be of that class, and
     * asserts that the view id holds more than 20 characters; the class's simple name is the
     * failure message.
     */
    private static void showsText(Activity from, Class<? extends Activity> screen, int id) {
        Activity shown = Robolectric.buildActivity(screen, nextStarted(from, screen)).setup().get();
        assertTrue(screen.getSimpleName(), ((TextView) shown.findViewById(id)).getText().length() > 20);
    }

    @Test
    public void automaticUpdateChoiceIsStoredOnContinueExceptWhereItIsNotOffered() {
        // The system property is set before any screen is built; with it, France hides the
        // auto-update row and the static flag reports that the choice was not shown.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        TermsAndConditionsActivity france = launchTerms("fr").get();
        assertEquals(View.GONE, france.findViewById(R.id.checkbox_item_auto_update).getVisibility());
        assertFalse(TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree());

        TermsAndConditionsActivity terms = launchTerms("us").get();
        allowEverythingTheTermsCheck();
        // Worked case: the state starts as WIFI_ONLY and tapping the row changes the choice. After
        // Continue the handler holds NEVER and the preference holds 0; the -1 default tells a
        // missing key apart from a stored 0.
        AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
        tapRow(terms, R.id.checkbox_item_auto_update);
        tap(terms, R.id.button_continue);
        assertEquals(AutoUpdateState.NEVER, AccessoryEventHandler.getInstance().getAutoUpdateState());
        assertEquals(0, Preferences.getInt("preference_fota_process.auto_update_state", -1));
    }

    @Test
    public void refusedPermissionOrNotificationAccessStopsContinue() {
        // The controller is kept so that pause and resume can simulate returning from the system
        // prompts.
        ActivityController<TermsAndConditionsActivity> controller = launchTerms("us");
        TermsAndConditionsActivity terms = controller.get();
        View next = terms.findViewById(R.id.button_continue);
        // Without BLUETOOTH_CONNECT granted, Continue asks for that permission first.
        tap(terms, R.id.button_continue);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(terms).getLastRequestedPermission().requestedPermissions[0]);
        // While the prompt is open Continue is busy; the refusal frees it again.
        assertFalse(next.isClickable());
        shadowOf(terms).getNextStartedActivity(); // the permission prompt, refused
        // Pausing and resuming acts as the return from the refused prompt: nothing may start, and
        // Continue must be clickable again.
        controller.pause().resume();
        assertEquals(null, shadowOf(terms).getNextStartedActivity());
        assertTrue(next.isClickable());

        allowEverythingTheTermsCheck();
        // An empty listener list removes notification access while the other checks pass.
        Settings.Secure.putString(terms.getContentResolver(), "enabled_notification_listeners", "");
        // The earbuds are a companion device, so the system asks for access; the user refuses.
        tap(terms, R.id.button_continue);
        // Returning without access starts nothing and leaves the EULA version unset, so no
        // agreement was recorded.
        controller.pause().resume();
        assertEquals(null, shadowOf(terms).getNextStartedActivity());
        assertEquals(null, TermsAndConditionsActivity.getEulaVersion());
    }

    @Test
    public void koreaRunsTheAgeCheckFirstAndAFailedVerificationStopsContinue() {
        ActivityController<TermsAndConditionsActivity> controller = launchTerms("kr");
        TermsAndConditionsActivity terms = controller.get();
        allowEverythingTheTermsCheck();
        // Nobody is signed in to an account, so no age is known and the check lets the user on.
        tap(terms, R.id.button_continue);
        nextStarted(terms, ElsaNorActivity.class);

        // The verification page's answer is delivered straight to onActivityResult; a cancel shows
        // the authentication_failed dialog.
        terms.onActivityResult(AdultVerifyWebViewActivity.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(terms.getString(R.string.authentication_failed),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        // After the cancel, resuming the screen must start nothing; only a later RESULT_OK lets
        // the account step open.
        controller.pause().resume();
        assertEquals(null, shadowOf(terms).getNextStartedActivity());
        terms.onActivityResult(AdultVerifyWebViewActivity.REQUEST_CODE, Activity.RESULT_OK, null);
        controller.pause().resume();
        nextStarted(terms, ElsaNorActivity.class);
    }

    @Test
    public void verificationPageCountsOnlyAnAnswerWithItsOwnState() {
        // Without a client id the page closes and asks nothing.
        AdultVerifyWebViewActivity blank = Robolectric.buildActivity(AdultVerifyWebViewActivity.class).setup().get();
        assertTrue(blank.isFinishing());
        assertNull(shadowOf(blank.mWebView).getLastLoadedUrl());
        // Any client id is enough for the page to build and load its URL.
        Intent intent = new Intent().putExtra("extra.client_ids", "client");
        // false feeds a state with one extra character appended and true feeds the page's own
        // mState; each case builds a fresh page and reads that page's mState.
        for (boolean own : new boolean[]{false, true}) {
            AdultVerifyWebViewActivity page = Robolectric.buildActivity(AdultVerifyWebViewActivity.class, intent).setup().get();
            // The loaded URL must end with state= followed by the page's mState, the value the
            // answer is matched against.
            assertTrue(shadowOf(page.mWebView).getLastLoadedUrl().endsWith("state=" + page.mState));
            // The answer is then sent the way the web page would send it: through the JavaScript
            // interface registered as android, as a pre element holding JSON with this state.
            String state = own ? page.mState : page.mState + "0";
            ((WebJsInterface) shadowOf(page.mWebView).getJavascriptInterface("android"))
                    .getSuccessBody("<pre>{\"state\":\"" + state + "\"}</pre>");
            idle();
            assertTrue(page.isFinishing());
            // Either way the page finishes; only the matching state gives RESULT_OK.
            assertEquals(own ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        }
    }

    @Test
    public void signInWithoutAnAnswerOrWithAForgedStateLeavesTheAccountStepOpen() {
        ElsaNorActivity elsaNor = Robolectric.buildActivity(ElsaNorActivity.class).setup().get();
        tap(elsaNor, R.id.sa_suw_sign_in_button);
        Intent signIn = nextStarted(elsaNor, SaWebViewRelayActivity.class);
        ActivityController<SaWebViewRelayActivity> relay = Robolectric.buildActivity(SaWebViewRelayActivity.class, signIn).setup();
        assertEquals(105, SaAuthSession.current.tags);
        // The user comes back from the account page without an answer.
        relay.pause().resume();
        assertTrue(relay.get().isFinishing());
        // The relay's result is handed back to the account step, which must stay open.
        shadowOf(elsaNor).receiveResult(signIn, shadowOf(relay.get()).getResultCode(), null);
        assertFalse(elsaNor.isFinishing());

        relay = Robolectric.buildActivity(SaWebViewRelayActivity.class, signIn).setup();
        // A deep link whose state was never issued must neither finish the relay nor store the
        // server URLs in the account preferences.
        relay.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sawebsdk://buds.elsanor.auth?state=forged&code=c&auth_server_url=a&api_server_url=b")));
        assertFalse(relay.get().isFinishing());
        assertFalse(relay.get().getSharedPreferences("samsung_account_prefs", 0).contains("auth_server_url"));
        // Leaving the account page after that still cancels.
        relay.pause().resume();
        assertTrue(relay.get().isFinishing());
    }

    /** The launcher with the earbuds that the host paired and started it for; it hands on to the terms screen. */
    private static ActivityController<TermsAndConditionsActivity> launchTerms(String country) {
        // The SIM country chooses which consents the terms screen shows.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(country);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded set holds only the test earbuds, the same device the launcher's extra names.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(adapter.getRemoteDevice(ADDRESS))));
        Activity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra(LaunchActivity.EXTRA_DEVICE_ID, ADDRESS)).setup().get();
        // The launcher must start the terms screen. The returned controller has already been
        // through setup, so tests can pause and resume it.
        Intent terms = nextStarted(launch, TermsAndConditionsActivity.class);
        return Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup();
    }

    /** What the terms' Continue checks: the nearby-device permission, the companion association
     *  of the earbuds and notification access, all given by the user. */
    private static void allowEverythingTheTermsCheck() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The association uses the same address as the bonded device.
        shadowOf(app.getSystemService(CompanionDeviceManager.class)).addAssociation(ADDRESS);
        // Notification access is read from this secure setting as package/listener class; an empty
        // value, which one test writes, means no access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationUtil.getNotificationListenerClassName());
    }

    /**
     * Takes and removes the oldest started intent, so each call sees the next one. A missing start
     * fails as the expected name against null rather than as a NullPointerException, and the
     * intent is returned for building the next screen.
     */
    private static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** A tap, then the time the app's single-click guard blocks further taps. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks the row's inner layout_checkbox_item, not the row's root view, then idles one second.
     */
    private static void tapRow(Activity activity, int rowId) {
        activity.findViewById(rowId).findViewById(R.id.layout_checkbox_item).performClick();
        idle();
    }

    /** Taps the link span at index in the text view id under root. */
    private static void clickLink(Object root, int id, int index) {
        // root is either an Activity or a View, because some links sit inside a row rather than
        // directly in the activity.
        TextView text = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans gives no order by position, so the spans are sorted by start offset and index
        // counts links in reading order; an index past the last link throws.
        Arrays.sort(links, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        links[index].onClick(text);
        idle();
    }

    private static void idle() {
        // One second of main-looper time runs everything posted or delayed within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
