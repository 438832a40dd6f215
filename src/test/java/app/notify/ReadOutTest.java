package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import earbuds.EarbudsState;

/**
 * Notifications read aloud through the earbuds: the phone hands a posted notification to the
 * app's listener (k_2 task 13), which hands it to NotificationCoreService, whose TtsController
 * speaks it while the earbuds are connected and worn.
 */
@RunWith(AppTestRunner.class)
public class ReadOutTest {
    private Application app;
    private ChatApp chat;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        chat = new ChatApp(app);
        chat.grantAccess();
    }

    @Test
    public void switchedOnAppIsReadAloudWhileWornAndNotOnceSwitchedOff() throws Exception {
        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "on");
        chat.post();
        assertEquals(Collections.singletonList(", Chat"), ChatApp.spoken());

        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "off");
        chat.post(2, Notification.DEFAULT_SOUND, 0);
        assertEquals(1, ChatApp.spoken().size());
    }

    /** An engine that has the phone's language but not its country still reads. */
    @Test
    public void anEngineWithTheLanguageAloneStillReads() throws Exception {
        ShadowTextToSpeech.reset();
        ShadowTextToSpeech.addLanguageAvailability(new Locale(Locale.getDefault().getLanguage()));
        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "on");
        chat.post();
        assertEquals(Collections.singletonList(", Chat"), ChatApp.spoken());
    }

    /** Nothing is read while the earbuds are out of the ears, and once they are gone the engine is let go. */
    @Test
    public void nothingIsReadWhileTheEarbudsAreOutOfTheEarsOrGone() throws Exception {
        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "on");
        chat.post();
        Earbuds.device().update(state -> {
            state.placementLeft = EarbudsState.PLACEMENT_IN_OPEN_CASE;
            state.placementRight = EarbudsState.PLACEMENT_OUTSIDE;
        });
        assertTrue(Earbuds.await(() -> !com.samsung.accessory.hearablemgr.Application.coreService.deviceState.isWorn));
        chat.post(2, Notification.DEFAULT_SOUND, 0);
        assertEquals(1, ChatApp.spoken().size());

        assertTrue(Earbuds.disconnect(app));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        chat.post(3, Notification.DEFAULT_SOUND, 0);
        assertEquals(1, ChatApp.spoken().size());
    }

    /**
     * With the phone permission granted, switching an app on in its detail screen lets the
     * read-out follow the phone's calls: nothing is read during one, and reading resumes after.
     */
    @Test
    public void nothingIsReadDuringACall() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent(app, NotificationDetailActivity.class).putExtra("appPackageName", ChatApp.PACKAGE)).setup().get();
        detail.findViewById(R.id.allow_notification_layout).performClick();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        chat.post();
        assertEquals(Collections.emptyList(), ChatApp.spoken());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        chat.post(2, Notification.DEFAULT_SOUND, 0);
        assertEquals(Collections.singletonList(", Chat"), ChatApp.spoken());
    }

    /** A call that stops ringing unanswered is read as missed once "Missed call" is switched on. */
    @Test
    public void missedCallIsReadWhenTheRingingStops() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        Robolectric.buildActivity(NotificationDetailActivity.class, new Intent(app, NotificationDetailActivity.class)
                .putExtra("appPackageName", "missed call")).setup().get().findViewById(R.id.allow_notification_layout).performClick();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(", Missed call"), ChatApp.spoken());
    }

    /**
     * Only notifications that alert are read, an update that asks to alert once is not read
     * again, and the detail mode reads the title and text after the app's name.
     */
    @Test
    public void onlyAlertingNotificationsAreReadInTheChosenMode() throws Exception {
        NotificationSettings.setNotificationState(ChatApp.PACKAGE, "on");
        chat.post(1, 0, 0);
        chat.post(2, Notification.DEFAULT_SOUND, Notification.FLAG_ONLY_ALERT_ONCE);
        chat.post(2, Notification.DEFAULT_SOUND, Notification.FLAG_ONLY_ALERT_ONCE);
        NotificationSettings.setReadOutMode(ChatApp.PACKAGE, "detail");
        chat.post(3, Notification.DEFAULT_VIBRATE, 0);
        assertEquals(Arrays.asList(", Chat", ", Chat, Ann, Lunch?"), ChatApp.spoken());
    }
}
