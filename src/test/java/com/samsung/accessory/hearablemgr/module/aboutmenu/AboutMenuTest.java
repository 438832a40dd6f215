/*
 * Walks the about, Labs and legal screens through Robolectric, with most tests first connecting
 * the earbuds so the screens read their state. Dialogs are taken from ShadowDialog.getLatestDialog
 * after the main looper is idled, and screens started from another come from open, which rebuilds
 * the started intent. Settings sent to the earbuds are checked on Earbuds.device().state after
 * Earbuds.await. The rename tests chain two helpers: one sets the phone's manufacturer, grants
 * BLUETOOTH_CONNECT and connects before building the about screen, and openRenameDialog then opens
 * the dialog on it.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import earbuds.EarbudsState;

/**
 * The about screens: the earbuds' model, name and versions, renaming them, Labs and double tap the
 * side, the legal texts, battery and safety information, and the diagnostic data consent.
 */
@RunWith(AppTestRunner.class)
public class AboutMenuTest {
    /**
     * Key the consent tests read back after agreeing and after withdrawing.
     */
    private static final String DIAGNOSTIC = "preference_setup_wizard.report_diagnostic_info";

    private Application app;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
    }

    @Test
    public void aboutShowsModelNameAndVersionsAndOpensBatteryInformation() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        AboutEarbudsActivity about = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();

        assertEquals("SM-R175", text(about, R.id.text_model_name));
        assertEquals(Earbuds.NAME, text(about, R.id.device_name));
        // Only the end is fixed: the label before " : " comes from resources, the version from the
        // earbuds.
        assertTrue(text(about, R.id.menu_sw_version).endsWith(" : " + Earbuds.device().state.swVersion));
        // The earbuds report no serial numbers, so their rows stay hidden.
        assertEquals(View.GONE, about.findViewById(R.id.layout_left_serial_number).getVisibility());

        about.findViewById(R.id.menu_battery_information).performClick();
        Activity battery = open(about, BatteryInformationActivity.class);
        // The expected text formats the string resource with the integer resource, so it follows
        // the resources and not a fixed number.
        assertEquals(app.getString(R.string.battery_typical_capacity, app.getResources().getInteger(R.integer.earbuds_battery_typical_capacity)),
                text(battery, R.id.earbuds_battery_capacity));
    }

    @Test
    public void renameAppliesAGoodName() throws Exception {
        AboutEarbudsActivity about = openRenameDialog();
        about.nameEditText.setText("Living room buds");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the rename posted by the button reach the adapter and the screen.
        shadowOf(Looper.getMainLooper()).idle();

        // The new name becomes the Bluetooth alias of the remote device at the earbuds' address.
        assertEquals("Living room buds", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Earbuds.ADDRESS).getAlias());
        assertEquals("Living room buds", text(about, R.id.device_name));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An empty name can't be applied; emoji and text past the limit don't get in, and say why. */
    @Test
    public void renameRefusesEmptyEmojiAndTooLongNames() throws Exception {
        AboutEarbudsActivity about = openRenameDialog();
        View rename = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        EditText name = about.nameEditText;

        // A name of only spaces counts as empty, so the positive button is disabled.
        name.setText("   ");
        assertFalse(rename.isEnabled());
        name.setText("Buds");
        assertTrue(rename.isEnabled());

        // The appended emoji, written as a surrogate pair, is dropped and the invalid-character
        // reason is shown.
        name.append("\uD83D\uDE00");
        assertEquals("Buds", name.getText().toString());
        assertEquals(app.getString(R.string.about_earbuds_edit_invalid_character), about.invalidReasonView.getText().toString());

        name.setText("a".repeat(40));
        // Forty characters are cut to 32, and the length reason replaces the earlier one.
        assertEquals(32, name.getText().length());
        assertEquals(app.getString(R.string.about_earbuds_edit_invalid_length), about.invalidReasonView.getText().toString());
        assertEquals(View.VISIBLE, about.invalidReasonView.getVisibility());
    }

    /** The earbuds can be renamed only while they are connected. */
    @Test
    public void renameWaitsForTheEarbuds() throws Exception {
        AboutEarbudsActivity about = aboutOnASamsungPhone();
        assertTrue(about.editButton.isEnabled());
        assertTrue(Earbuds.disconnect(app));

        assertFalse(about.editButton.isEnabled());
        // A delta of 0 demands exactly 0.4.
        assertEquals(0.4f, about.editButton.getAlpha(), 0f);
    }

    @Test
    public void labsSwitchesReachTheEarbuds() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        EarbudsState buds = Earbuds.device().state;
        LabsActivity labs = Robolectric.buildActivity(LabsActivity.class).setup().get();
        // Earbuds whose status revision is 9 or more can be double tapped on the side.
        assertEquals(View.VISIBLE, labs.findViewById(R.id.layout_double_tap_side_mode).getVisibility());

        // The extra high row sends the field that the earbuds' fresh status after a command also
        // writes, on the app's worker thread; a person's next tap comes long after that status.
        labs.findViewById(R.id.layout_extra_high_volume_ambient_sound_switch).performClick();
        labs.findViewById(R.id.switch_layout_double_tap_side).performClick();
        assertTrue(Earbuds.await(() -> buds.outsideDoubleTap && buds.extraHighAmbient));
        // Gaming mode stays off after the two taps.
        assertFalse(labs.gamingModeSwitch.isChecked());
    }

    /** Turning extra high ambient sound off brings a louder ambient volume back to 2. */
    @Test
    public void extraHighAmbientOffLowersTheAmbientVolume() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        EarbudsState buds = Earbuds.device().state;
        Earbuds.device().update(state -> {
            state.extraHighAmbient = true;
            state.ambientVolume = 3;
        });
        // Waits until the app's state shows volume 3, so the screen is built with extra high
        // already on.
        assertTrue(Earbuds.await(() -> Application.coreService.deviceState.ambientVolumeLevel == 3));
        LabsActivity labs = Robolectric.buildActivity(LabsActivity.class).setup().get();
        assertTrue(labs.extraHighVolumeSwitch.isChecked());

        // Unchecked directly; the earbuds must end with extra high off and volume 2.
        labs.extraHighVolumeSwitch.setChecked(false);
        assertTrue(Earbuds.await(() -> !buds.extraHighAmbient && buds.ambientVolume == 2));
    }

    @Test
    public void doubleTapTheSideOpensFromLabsAndReachesTheEarbuds() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        LabsActivity labs = Robolectric.buildActivity(LabsActivity.class).setup().get();
        // Tapped through click, so the ignored-tap time has passed before open looks for the
        // started screen.
        click(labs.findViewById(R.id.layout_double_tap_side));
        DoubleTapSideActivity doubleTap = open(labs, DoubleTapSideActivity.class);
        // The earbuds start with side double tap off, so the switch is unchecked.
        assertFalse(doubleTap.switchBar.isChecked());

        doubleTap.switchBar.performClick();
        assertTrue(Earbuds.await(() -> Earbuds.device().state.outsideDoubleTap));
        // The app's device state follows the earbuds' new setting.
        assertTrue(Application.coreService.deviceState.doubleTapEnabled);
    }

    @Test
    public void legalInformationOpensTheTermsPrivacyNoticeAndSafetyInformation() {
        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        // The open source license row is hidden on this screen.
        assertEquals(View.GONE, legal.findViewById(R.id.visible_menu_open_source_license).getVisibility());

        legal.findViewById(R.id.menu_samsung_legal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView terms = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message is compared with EulaNotice's text. The length check below ensures
        // the match is not two empty texts.
        assertEquals(new EulaNotice().toString(), terms.getText().toString());
        assertTrue(terms.getText().length() > 0);

        legal.findViewById(R.id.menu_privacy_policy).performClick();
        // The privacy policy is opened as another activity with extra.app_theme set to true.
        assertTrue(shadowOf(legal).getNextStartedActivity().getBooleanExtra("extra.app_theme", false));
        legal.findViewById(R.id.menu_safety_information).performClick();
        SafetyInformationActivity safety = open(legal, SafetyInformationActivity.class);
        assertEquals("file:///android_asset/SafetyInformation/start_here.html", shadowOf(safety.webView).getLastLoadedUrl());
        assertTrue(safety.loadingDialog.isShowing());
        // Robolectric's web view loads no page, so the client's onPageFinished is called by hand
        // with the last URL; that closes the loading dialog.
        shadowOf(safety.webView).getWebViewClient().onPageFinished(safety.webView, shadowOf(safety.webView).getLastLoadedUrl());
        assertFalse(safety.loadingDialog.isShowing());
    }

    @Test
    public void diagnosticConsentIsAskedStoredAndWithdrawn() throws Exception {
        // The consent is kept with the earbuds' other settings.
        assertTrue(Earbuds.pairAndConnect(app));
        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        // Tapping the row opens the consent dialog; the switch stays off until the dialog is
        // agreed to.
        legal.diagnosticInfoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is stored until the dialog is agreed to, and its OK waits for the box.
        assertFalse(legal.diagnosticInfoSwitch.isChecked());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) dialog.findViewById(R.id.checkbox_agree)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(legal.diagnosticInfoSwitch.isChecked());
        assertTrue(com.bumptech.glide.e_2.B(DIAGNOSTIC, false));
        // A new screen reads the stored consent, so its switch is on from the start.
        LegalInformationActivity again = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        assertTrue(again.diagnosticInfoSwitch.isChecked());
        // Tapping the row again withdraws the consent, and it reads back false right after the
        // tap, without idling.
        again.diagnosticInfoLayout.performClick();
        assertFalse(com.bumptech.glide.e_2.B(DIAGNOSTIC, false));
    }

    /** In China both the personal information and the cross-border transfer must be agreed to. */
    @Test
    public void diagnosticConsentInChinaNeedsBothAgreements() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        // A cn SIM country brings up the dialog with two agreements instead of one.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cn");
        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        // The switch is checked directly, and the dialog that then shows is the one agreed to
        // below.
        legal.diagnosticInfoSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View agree = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // The first box alone leaves agree disabled; after the second, agreeCheckBox is checked
        // and agree is enabled.
        click(dialog.findViewById(R.id.layout_checkbox_1));
        assertFalse(agree.isEnabled());
        click(dialog.findViewById(R.id.layout_checkbox_2));
        assertTrue(legal.agreeCheckBox.isChecked() && agree.isEnabled());
        // The all row toggles. Its first tap, with both boxes checked, clears them all and
        // disables agree; its second checks all again.
        click(dialog.findViewById(R.id.layout_checkbox_all));
        assertFalse(legal.eulaCheckBox.isChecked() || legal.privacyCheckBox.isChecked() || agree.isEnabled());
        click(dialog.findViewById(R.id.layout_checkbox_all));
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(legal.diagnosticInfoSwitch.isChecked());
        assertTrue(com.bumptech.glide.e_2.B(DIAGNOSTIC, false));
    }

    /** The about screen on a phone that may rename the earbuds, connected to them. */
    private AboutEarbudsActivity aboutOnASamsungPhone() throws Exception {
        // Both are set before the screen is built, so it sees them from its creation.
        ShadowBuild.setManufacturer("samsung");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(Earbuds.pairAndConnect(app));
        return Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
    }

    /** The about screen with the rename dialog open. */
    private AboutEarbudsActivity openRenameDialog() throws Exception {
        AboutEarbudsActivity about = aboutOnASamsungPhone();
        // The edit button must be shown and enabled before it is tapped.
        assertTrue(about.editButton.isShown() && about.editButton.isEnabled());
        about.editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's field starts with the earbuds' current name.
        assertEquals(Earbuds.NAME, about.nameEditText.getText().toString());
        return about;
    }

    /** The screen from starts the next one as Android would. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A tap, and the half second the app ignores further taps for. */
    private static void click(View view) {
        view.performClick();
        // Idles 600 ms, a little past the half second, so the next click in a test is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
