package com.samsung.accessory.hearablemgr.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.notification.listeners.NotificationViewHolder;
import app.notify.ChatApp;
import app.notify.NotificationSettings;

/**
 * The read-out settings: the list of apps (NewNotificationActivity, opened by the settings menu's
 * "Read notifications aloud" row) and an app's detail screen. What is switched there is stored
 * for the earbuds and the read-out follows it.
 */
@RunWith(AppTestRunner.class)
public class NotificationSettingsTest {
    private Application app;
    private ChatApp chat;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        chat = new ChatApp(app);
    }

    /**
     * Switching an app on first needs notification access: the screen sends the user to the
     * phone's access list, and once access is granted there the app's switch goes on and stays on.
     */
    @Test
    public void switchingAnAppOnAndOffInTheListPersistsAndTheReadOutFollows() throws Exception {
        ActivityController<NewNotificationActivity> controller = Robolectric.buildActivity(NewNotificationActivity.class).setup();
        NewNotificationActivity screen = controller.get();
        assertTrue(Earbuds.await(() -> !screen.isRetrieving));
        row(screen).switchView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        chat.grantAccess();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(screen).switchView.isChecked());
        assertTrue(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE));
        chat.post();
        assertEquals(Collections.singletonList(", Chat"), ChatApp.spoken());

        row(screen).switchView.performClick();
        assertFalse(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE));
        chat.post();
        assertEquals(1, ChatApp.spoken().size());
    }

    /** The row opens the app's detail screen, whose switch turns the read-out off and whose mode reads the text too. */
    @Test
    public void detailScreenSwitchesTheAppAndItsReadOutMode() throws Exception {
        chat.grantAccess();
        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "on");
        NewNotificationActivity screen = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        assertTrue(Earbuds.await(() -> !screen.isRetrieving));
        row(screen).itemView.findViewById(R.id.notifiation_list).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, opened).setup().get();
        assertTrue(detail.allowSwitch.isChecked());

        detail.findViewById(R.id.detail_settings_sub_layout2).performClick();
        chat.post();
        assertEquals(Collections.singletonList(", Chat, Ann, Lunch?"), ChatApp.spoken());

        detail.findViewById(R.id.allow_notification_layout).performClick();
        assertFalse(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE));
        chat.post();
        assertEquals(1, ChatApp.spoken().size());
    }

    /** A built-in entry's detail header shows its icon and name, as an app's does. */
    @Test
    public void builtInEntryDetailShowsItsIconAndName() {
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent(app, NotificationDetailActivity.class).putExtra("appPackageName", "incoming call")).setup().get();
        assertEquals("Incoming call", ((TextView) detail.findViewById(R.id.app_icon_text)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.app_icon_image)).getDrawable());
    }

    /**
     * "All apps" first asks for the phone's permissions; once they are granted every app is
     * switched on, and the read-out follows the phone's calls. Switched off, every app is off.
     */
    @Test
    public void allAppsSwitchAsksForPermissionsThenSwitchesEveryApp() throws Exception {
        chat.grantAccess();
        NewNotificationActivity screen = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        assertTrue(Earbuds.await(() -> !screen.isRetrieving));
        screen.findViewById(R.id.select_all_layout).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE) && NotificationSettings.isNotificationEnabled("missed call"));
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        chat.post();
        assertEquals(Collections.emptyList(), ChatApp.spoken());

        screen.findViewById(R.id.select_all_layout).performClick();
        assertFalse(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE) || NotificationSettings.isNotificationEnabled("missed call"));
    }

    /** An app found through the search field is the one switched, and "Read aloud while using phone" off silences the unlocked phone. */
    @Test
    public void searchedAppAndPhoneInUseSwitchesApplyToTheReadOut() throws Exception {
        chat.grantAccess();
        NewNotificationActivity screen = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        assertTrue(Earbuds.await(() -> !screen.isRetrieving));
        ((EditText) screen.findViewById(R.id.search_edit)).setText("cha");
        row(screen).switchView.performClick();
        assertTrue(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE));

        screen.findViewById(R.id.ignore_panel).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        chat.post();
        assertEquals(Collections.emptyList(), ChatApp.spoken());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        chat.post(2, Notification.DEFAULT_SOUND, 0);
        assertEquals(Collections.singletonList(", Chat"), ChatApp.spoken());
    }

    /** The manage screen's "All apps" box switches every app but the incoming call; a row's switch stores its own app. */
    @Test
    public void manageScreenSwitchesEveryAppButTheIncomingCall() throws Exception {
        NewManageNotificationActivity screen = Robolectric.buildActivity(NewManageNotificationActivity.class).setup().get();
        assertTrue(Earbuds.await(() -> !screen.isRetrieving));
        screen.findViewById(R.id.select_all_layout).performClick();
        assertTrue(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE) && NotificationSettings.isNotificationEnabled("alarm"));
        assertFalse(NotificationSettings.isNotificationEnabled("incoming call"));

        row(screen).switchView.performClick();
        assertFalse(NotificationSettings.isNotificationEnabled(ChatApp.PACKAGE));
    }

    private NotificationViewHolder row(NewNotificationActivity screen) throws InterruptedException {
        // The search filter narrows the list on its own thread; the rows for the text typed come first.
        assertTrue(Earbuds.await(() -> screen.adapter.filteredItems != null && screen.searchText.equals(screen.adapter.query)));
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        for (int i = 0; i < screen.adapter.getItemCount(); i++) {
            if (ChatApp.LABEL.equals(screen.adapter.items.get(i).label)) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return (NotificationViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row for " + ChatApp.LABEL);
    }
}
