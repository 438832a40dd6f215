/*
 * Robolectric tests of the earbuds' software update screens against a local firmware server. The
 * server starts once for the class, its URL goes into a system property that the app reads, and
 * each test first resets the offered version. A test connects the earbuds through Earbuds, taps a
 * screen with click, then polls with runUntil, which starts the update-service intents the app
 * queued and advances the main looper until a condition holds. Results are read from started
 * intents, dialogs, notifications, screenState and the earbuds' reported version.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.receiver.FOTANotificationEventReceiver;
import com.samsung.accessory.popcornmgr.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import firmware.FirmwareServer;

/**
 * Software update of the earbuds stand-in from the update screens, against the firmware server
 * stand-in on this machine, which fota.server.url points the app at. The stand-in runs
 * R175XXU0AUA1; the server offers R175XXU0AUB2 unless a test publishes another version.
 */
@RunWith(AppTestRunner.class)
public class SoftwareUpdateTest {
    /**
     * Model under which the server publishes versions in every test.
     */
    private static final String MODEL = "SM-R175FOTA";
    private static FirmwareServer server;
    private android.app.Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; its URL is read back and set before any test
        // runs.
        server = FirmwareServer.start(0);
        System.setProperty("fota.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts with the server offering R175XXU0AUB2. */
    @Before
    public void offerTheNextVersion() {
        app = RuntimeEnvironment.getApplication();
        // Tests publish other versions, so the default offer is restored before each one.
        server.publish(MODEL, "R175XXU0AUB2");
    }

    @Test
    public void checkWithTheLatestInstalledShowsLatestVersionScreen() throws Exception {
        // Publishing the installed version makes the check find nothing newer.
        server.publish(MODEL, "R175XXU0AUA1");
        assertTrue(Earbuds.pairAndConnect(app));
        SoftwareUpdateActivity screen = Robolectric.buildActivity(SoftwareUpdateActivity.class).setup().get();
        click(screen, R.id.download_updates_manually_layout);
        // The check goes through the update service, so runUntil waits for the screen to start its
        // next activity; peek leaves the intent queued for the line below.
        assertTrue(runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));

        Activity latest = Robolectric.buildActivity(LatestVersionInstalledActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The screen shows the body string, a space and the installed version.
        assertEquals(app.getString(R.string.software_update_information_body) + " R175XXU0AUA1", text(latest, R.id.last_update_content));
    }

    @Test
    public void updateDownloadsAndInstallsTheNewFirmware() throws Exception {
        DownloadAndInstallActivity install = checkAndDownload();
        assertTrue(text(install, R.id.version_information_content).endsWith("R175XXU0AUB2"));
        assertTrue(text(install, R.id.what_new_content).startsWith("Software R175XXU0AUB2"));
        // Once the firmware is downloaded, the same button installs it.
        click(install, R.id.download_button);
        assertTrue(runUntil(install::isFinishing));
        assertEquals(101, shadowOf(install).getResultCode());
        assertEquals("R175XXU0AUB2", Earbuds.device().state.swVersion);

        // A fresh update screen now lists the installed version under its last-update entry.
        SoftwareUpdateActivity after = Robolectric.buildActivity(SoftwareUpdateActivity.class).setup().get();
        click(after, R.id.last_update_layout);
        Activity last = Robolectric.buildActivity(LastUpdateActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        assertTrue(text(last, R.id.version_information_content).endsWith("R175XXU0AUB2"));
    }

    @Test
    public void failedDownloadShowsItsDialogAndEndsTheUpdate() throws Exception {
        DownloadAndInstallActivity install = checkAndOpenDownload();
        // The server now has another version, so the one offered is gone.
        server.publish(MODEL, "R175XXU0AUB3");
        click(install, R.id.download_button);
        assertTrue(runUntil(() -> dialogText() != null));
        assertEquals(app.getString(R.string.disconnected_from_network_content), dialogText());
        assertEquals(0, e_2.L());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void earbudsLostDuringTransferEndInCopyFailed() throws Exception {
        DownloadAndInstallActivity install = checkAndDownload();
        // performClick and a single idle are used instead of click, so only the already-posted
        // work runs before the earbuds drop, not 600 ms of looper time.
        install.findViewById(R.id.download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Earbuds.disconnect(app));
        assertTrue(runUntil(() -> dialogText() != null));
        assertEquals(app.getString(R.string.could_not_copy_content1), dialogText());
        assertEquals(8, e_2.L());
        // The copy failure leaves the installed version unchanged.
        assertEquals("R175XXU0AUA1", Earbuds.device().state.swVersion);

        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog returns the screen to screenState 2, the state checkAndDownload
        // waits for after a download.
        assertEquals(2, install.screenState);
    }

    @Test
    public void laterKeepsTheDownloadReadyToInstallFromItsNotification() throws Exception {
        DownloadAndInstallActivity install = checkAndDownload();
        // Later finishes with result code 102 and leaves a notification saying the update is
        // ready.
        click(install, R.id.later_button);
        assertTrue(install.isFinishing());
        assertEquals(102, shadowOf(install).getResultCode());
        assertEquals(5, e_2.L());
        assertEquals(app.getString(R.string.software_update_is_ready_to_be_installed), notificationText());

        // Sending the notification's PendingIntent starts a new download screen, which opens in
        // screenState 2 with an install_now button, so the download was kept.
        shadowOf(notifications()).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadAndInstallActivity again = Robolectric.buildActivity(DownloadAndInstallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(2, again.screenState);
        assertEquals(app.getString(R.string.install_now), text(again, R.id.download_button));
    }

    @Test
    public void backgroundCheckNotifiesAndTheNotificationOpensTheUpdate() throws Exception {
        // No screen is built; connecting alone is enough for the updates-available notification to
        // appear.
        assertTrue(Earbuds.pairAndConnect(app));
        String available = app.getString(R.string.software_updates_are_available);
        assertTrue(runUntil(() -> available.equals(notificationText())));

        // A notification of another step than the current one is stale and opens nothing.
        new FOTANotificationEventReceiver().onReceive(app, new Intent("com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The notification's own intent then opens the download screen.
        shadowOf(notifications()).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadAndInstallActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void checkNeedsTheEarbudsAndANetwork() throws Exception {
        // Without connected earbuds, the check shows not_both_connected at once, with no polling.
        SoftwareUpdateActivity offline = Robolectric.buildActivity(SoftwareUpdateActivity.class).setup().get();
        click(offline, R.id.download_updates_manually_layout);
        assertEquals(app.getString(R.string.not_both_connected_content), dialogText());

        assertTrue(Earbuds.pairAndConnect(app));
        // With the earbuds connected but a null active network, the check gives the network error
        // instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SoftwareUpdateActivity noNetwork = Robolectric.buildActivity(SoftwareUpdateActivity.class).setup().get();
        // Services queued by the connection are cleared, so the null check below sees only what
        // this click started.
        shadowOf(app).clearStartedServices();
        click(noNetwork, R.id.download_updates_manually_layout);
        assertEquals(app.getString(R.string.network_or_server_error_content), dialogText());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Connects, checks from the update screen and opens the download screen that offers the server's version. */
    private DownloadAndInstallActivity checkAndOpenDownload() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        SoftwareUpdateActivity screen = Robolectric.buildActivity(SoftwareUpdateActivity.class).setup().get();
        click(screen, R.id.download_updates_manually_layout);
        assertTrue(runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started screen must be the download screen and not the latest-version screen.
        assertEquals(DownloadAndInstallActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadAndInstallActivity.class, next).setup().get();
    }

    /** The download screen with the offered firmware downloaded, asking to install it. */
    private DownloadAndInstallActivity checkAndDownload() throws Exception {
        DownloadAndInstallActivity install = checkAndOpenDownload();
        click(install, R.id.download_button);
        // screenState 2 is reached once the download has finished.
        assertTrue(runUntil(() -> install.screenState == 2));
        return install;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reads only the first notification's text; returns null when there is no notification or it
     * has no text.
     */
    private String notificationText() {
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            return text == null ? null : text.toString();
        }
        return null;
    }

    /**
     * Returns null unless the latest dialog is still showing, so polling treats a dismissed dialog
     * as none.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * 600 ms of looper time after the click lets posted and short-delayed work run before the next
     * check.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Runs the update services the app starts, as the phone would, and lets time pass on the main
     * looper, until done holds (20 s at most).
     */
    private boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // The 20 s limit is measured on the real clock because each round also sleeps 20 ms;
        // together with 20 ms of looper time per round, that allows at most about 1000 rounds.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Drains every queued service start. Only the update service is run, by creating it
            // and calling onStartCommand; other services are dropped from the queue.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (WFOTAUpdateIntentService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(WFOTAUpdateIntentService.class, started).create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after each round's looper time, and false is returned once
            // 20 s have passed.
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
