/*
 * Drives the app's settings screens under Robolectric. Each test builds an activity with
 * buildActivity().setup(), taps a row through tap(), and reads the Intent that the activity
 * started from its shadow. opened() both checks that Intent and returns it, so the next screen is
 * built from exactly what the row sent. Per-device values depend on the address that
 * rememberEarbuds() writes, so the tests that read such values call it before building any screen.
 * The host-version test sets the JVM-wide "companion.latest" property and clears it in finally.
 */
package com.samsung.accessory.hearablemgr.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.CompanionHost;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsUnitePermissionsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearablePermissionsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.BudsManagerPermissionActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateBudsUniteActivity;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's settings screens: the auto-update choice made behind their row is kept and shown, the
 * rows open their screens, About tells whether an update is offered, and "contact us" shows only
 * where the members app can take it.
 */
@RunWith(AppTestRunner.class)
public class AppSettingsTest {
    /**
     * Package the contact-us row checks for. installMembersApp() registers it with a launcher
     * activity, and the test expects the started Intent to target this package.
     */
    private static final String MEMBERS_APP = "com.samsung.android.voc";

    /** The choice is kept for the earbuds last used, as every per-device setting is. */
    @Test
    public void autoUpdateChoiceIsKeptAndShown() {
        // Written before setup() so the settings screen already finds the earbuds' address when it
        // first reads its state.
        rememberEarbuds();
        // Kept as a controller rather than the activity, so the same screen can later be paused
        // and resumed to read the choice again.
        ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        // With nothing chosen yet, the description shows the "never" option.
        assertEquals(settings.get().getString(R.string.auto_update_never), text(settings.get(), R.id.text_auto_update_description));
        // The returned Intent is reused below, so both auto-update screens get the same extras the
        // settings row put in it.
        Intent next = opened(settings.get(), R.id.layout_auto_update, AutoUpdateBudsUniteActivity.class);

        AutoUpdateBudsUniteActivity autoUpdate = Robolectric.buildActivity(AutoUpdateBudsUniteActivity.class, next).setup().get();
        // Options are found by view tag; the option tagged 1 is the one the settings row then
        // shows as Wi-Fi only.
        autoUpdate.optionContainer.findViewWithTag(1).performClick();
        // The next assertion relies on the resume path reading the kept choice again; without
        // pause().resume() the description would still hold its first text.
        settings.pause().resume();
        assertEquals(settings.get().getString(R.string.auto_update_wifi_only), text(settings.get(), R.id.text_auto_update_description));

        // A fresh screen shows that the choice was stored and not just held in the first screen's
        // views: its radio for tag 1 must start checked.
        autoUpdate = Robolectric.buildActivity(AutoUpdateBudsUniteActivity.class, next).setup().get();
        assertTrue(((RadioButton) autoUpdate.optionContainer.findViewWithTag(1).findViewById(R.id.radio_option)).isChecked());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Each opened() call taps once and takes exactly one started Intent, so the checks below
        // must stay in this order.
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Intent next = opened(settings, R.id.layout_permissions, PermissionActivity.class);
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        opened(permissions, R.id.buds_manager_permission_layout, BudsManagerPermissionActivity.class);
        opened(permissions, R.id.buds_unite_permission_layout, AboutGalaxyBudsUnitePermissionsActivity.class);
        ((Toolbar) permissions.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        // Tapping the toolbar's first child, its navigation button, must finish the permissions
        // screen.
        assertTrue(permissions.isFinishing());

        // Built without an Intent, unlike the permissions screen above.
        GalaxyWearableSettingActivity wearable = Robolectric.buildActivity(GalaxyWearableSettingActivity.class).setup().get();
        opened(wearable, R.id.layout_permissions, AboutGalaxyWearablePermissionsActivity.class);
        opened(wearable, R.id.layout_about_galaxy_wearable, AboutGalaxyWearableActivity.class);
        // This row starts an action Intent rather than a class in the app, so it is checked by
        // action and package extra instead of through opened(), which compares component class
        // names.
        tap(wearable.findViewById(R.id.layout_notifications));
        Intent notifications = shadowOf(wearable).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        // The extra must name this app's own package, so the system page opens on this app's
        // notification settings.
        assertEquals(wearable.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /**
     * About asks the companion host whether it offers a newer version of this app than the one
     * installed; the earbuds' About shows the same answer, which stands until the next check.
     */
    @Test
    public void aboutShowsWhetherTheHostOffersANewerApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The host is installed before any About screen is built, so the first check already finds
        // it.
        CompanionHost.install(app);
        rememberEarbuds();
        // The property is JVM-wide, so finally clears it even when an assertion fails.
        try {
            // The offered version string sorts above 6.0.23111651, the installed one the
            // assertions below expect.
            System.setProperty("companion.latest", app.getPackageName() + "=6.0.23111700");
            AboutGalaxyWearableActivity about = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
            // 500 ms of main-looper time lets the check post its answer before the views are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The version line keeps showing the installed version, not the offered one.
            assertEquals(about.getString(R.string.download_update_version) + " 6.0.23111651", text(about, R.id.text_plugin_version));
            // State text and button label are joined so that one failure message shows both.
            assertEquals(about.getString(R.string.update_available) + " / " + about.getString(R.string.menu_update),
                    text(about, R.id.text_update_state) + " / " + text(about, R.id.text_app_update));
            // No new offer is set before this screen is built; it must show the answer the
            // previous screen already got.
            AboutGalaxyBudsActivity buds = Robolectric.buildActivity(AboutGalaxyBudsActivity.class).setup().get();
            assertEquals(about.getString(R.string.update_available), text(buds, R.id.text_update_state));

            // Now the offered version equals the installed one, so no update may be reported.
            System.setProperty("companion.latest", app.getPackageName() + "=6.0.23111651");
            // The app asks again once its last request is more than five minutes old (on the real clock).
            com.bumptech.glide.e_2.F0("preference_runtime_update_timer", System.currentTimeMillis() - 300001);
            about = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(about.getString(R.string.latest_gw_and_apps_installed), text(about, R.id.text_update_state));
            // INVISIBLE rather than GONE: the button keeps its space in the layout.
            assertEquals(View.INVISIBLE, about.findViewById(R.id.button_app_update).getVisibility());
        } finally {
            // Cleared so later tests in the same JVM see no offered version.
            System.clearProperty("companion.latest");
        }
    }

    /** Without the host, or with a host that declares no meta-data, About still shows this app's version. */
    @Test
    public void aboutShowsTheAppVersionWithoutTheHostOrItsMetaData() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        rememberEarbuds();
        // The expected line is built once and checked twice: before the host is installed, and
        // after its meta-data is removed.
        String version = app.getString(R.string.download_update_version) + " 6.0.23111651";
        AboutGalaxyWearableActivity about = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        assertEquals(version, text(about, R.id.text_plugin_version));

        CompanionHost.install(app);
        // Sets the meta-data of the installed host package to null in Robolectric's package
        // manager, so the screen meets no bundle at all rather than an empty one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(UhmFwUtil.getUhmPackageName()).applicationInfo.metaData = null;
        // A new About screen is built so the host is read again.
        about = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        assertEquals(version, text(about, R.id.text_plugin_version));
    }

    /** The row needs the members app from version 170001000 on; it opens that app. */
    @Test
    public void contactUsShowsOnlyWithTheMembersApp() {
        // One below 170001000, the lowest version the row accepts, so the row must be GONE.
        installMembersApp(170000999);
        ActivityController<GalaxyWearableSettingActivity> wearable = Robolectric.buildActivity(GalaxyWearableSettingActivity.class).setup();
        assertEquals(View.GONE, wearable.get().findViewById(R.id.layout_frame_for_contact_us).getVisibility());

        // The members app is installed again at exactly the threshold.
        installMembersApp(170001000);
        // Visibility is decided again on resume, so the earlier GONE does not stick.
        wearable.pause().resume();
        assertEquals(View.VISIBLE, wearable.get().findViewById(R.id.layout_frame_for_contact_us).getVisibility());
        tap(wearable.get().findViewById(R.id.layout_contact_us));
        // Only the package of the started component is checked, not which of its activities opens.
        assertEquals(MEMBERS_APP, shadowOf(wearable.get()).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Registers the package with a MAIN/LAUNCHER activity, so a launch Intent for it resolves in
     * Robolectric's package manager; addActivityIfNotPresent keeps a second call from adding the
     * activity twice.
     */
    private static void installMembersApp(int versionCode) {
        PackageInfo members = new PackageInfo();
        members.packageName = MEMBERS_APP;
        members.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(members);
        android.content.ComponentName main = new android.content.ComponentName(MEMBERS_APP, MEMBERS_APP + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        // MAIN plus LAUNCHER is the pair that a launch-Intent lookup for a package matches.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The earbuds last used, for which per-device settings are kept. */
    private static void rememberEarbuds() {
        // commit() writes synchronously, unlike apply(), so the address is stored before the next
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("manager", Context.MODE_PRIVATE).edit()
                .putString("launch_activity.last_bt_address", Earbuds.ADDRESS).commit();
    }

    /**
     * If the tap starts nothing, getNextStartedActivity returns null and the test fails here
     * instead of passing silently.
     */
    private static Intent opened(Activity screen, int row, Class<?> next) {
        tap(screen.findViewById(row));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * An id missing from this screen throws NullPointerException, and a view that is not a
     * TextView throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A user's tap; single-click rows take no other tap for the next 500 ms. */
    private static void tap(View view) {
        // Without the 500 ms of looper time below, the next tap in the same test would fall inside
        // the cool-down and be ignored.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
