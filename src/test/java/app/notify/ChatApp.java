package app.notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.samsung.accessory.popcornmgr.core.notification.NotificationListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The phone around the read-out under Robolectric: a chat app installed from the launcher, the
 * app's notification listener bound once the user grants it notification access, the chat app's
 * notifications posted to it, and the phone's speech engine, with the voice of the phone's
 * language, recording what it speaks.
 */
public final class ChatApp {
    public static final String PACKAGE = "com.example.chat";
    public static final String LABEL = "Chat";

    private final Application app;
    private NotificationListener listener;

    /** Installs the chat app, as the phone announces it. */
    public ChatApp(Application app) {
        this.app = app;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.nonLocalizedLabel = LABEL;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows the app's listener in the phone's notification access list; the phone binds it. */
    public void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
    }

    /** The chat app posts a message notification under id, with the given defaults and flags. */
    public void post(int id, int defaults, int flags) {
        Notification notification = new Notification.Builder(app, "messages").setContentTitle("Ann")
                .setContentText("Lunch?").setDefaults(defaults).build();
        notification.flags |= flags;
        StatusBarNotification posted = new StatusBarNotification(PACKAGE, PACKAGE, id, null, 10123, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat app posts a message notification that makes a sound. */
    public void post() {
        post(1, Notification.DEFAULT_SOUND, 0);
    }

    /** What the speech engine has spoken so far. */
    public static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? Collections.emptyList() : shadowOf(tts).getSpokenTextList();
    }
}
