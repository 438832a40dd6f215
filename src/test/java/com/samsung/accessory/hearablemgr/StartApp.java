/*
 * Drives one app component from the command line: start reads every choice from system properties,
 * sets up the phone around the app, picks a branch by whether the named class is an activity,
 * service, receiver or provider, and, except on the app.broadcast path, ends by printing what the
 * run left behind. CompanionHost.install runs before any component or connection, and
 * Earbuds.pairAndConnect runs before the component, after it or not at all, as app.connect says.
 * addExtras turns property strings into intent extras for every branch. waitApp, frame and the
 * main looper's idle calls move Robolectric's clock and real time so queued and background work
 * can finish, and printTexts and writePng report a view tree as text and as a PNG.
 */
package com.samsung.accessory.hearablemgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric creates the Application that the manifest names (its
 * onCreate runs to the end), then this launches the activity, starts or binds the service, delivers
 * the broadcast or queries the provider named by -Dapp.start (the launcher activity when none is
 * given), prints what it shows or answers and writes a PNG of the screen. It is run by name
 * (-Dtest=StartApp) and is no test of its own.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The system properties read here are app.log, app.connect, app.broadcast, app.action,
     * app.extras, app.start, app.png, app.send, app.uri, app.method, app.arg, app.selection,
     * app.args and app.wait.
     */
    @Test
    public void start() throws Exception {
        // A display gives frames on the phone's clock. Robolectric's default gives each frame at
        // once and moves the clock on, so an endless animation would race the clock.
        ShadowChoreographer.setPaused(true);
        // Robolectric's Log output goes to standard output only when app.log is true.
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
        }
        // The Application is already created when the test method runs, so these counts show what
        // onCreate alone registered and bound.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        System.out.println("== Application " + app.getClass().getName() + " created");
        System.out.println("   receivers registered: " + shadowApp.getRegisteredReceivers().size()
                + ", services bound: " + shadowApp.getBoundServiceConnections().size());
        // The host is installed before the component or the earbuds run, so any bind of the
        // plug-in information action made from here on resolves to its service.
        CompanionHost.install(app);
        // "true" connects the earbuds before the component runs, "later" after it, and the default
        // "false" never.
        String connect = System.getProperty("app.connect", "false");
        if (connect.equals("true")) {
            connect(app);
        }

        // -Dapp.broadcast=true: the action and extras go out as a broadcast to the receivers the
        // app registered itself; the broadcasts that follow are printed with their extras.
        if (Boolean.getBoolean("app.broadcast")) {
            // With no app.action the intent carries no action.
            Intent broadcast = new Intent(System.getProperty("app.action"));
            addExtras(broadcast);
            // The shadow records the broadcast sent next at index sentBefore, so the list printed
            // below starts one past it; with 3 recorded before, the app's own broadcast is at
            // index 3 and its followers start at 4.
            int sentBefore = shadowApp.getBroadcastIntents().size();
            app.sendBroadcast(broadcast);
            // Idling the main looper delivers the broadcast to the registered receivers before
            // waitApp lets their delayed work run.
            shadowOf(Looper.getMainLooper()).idle();
            waitApp();
            System.out.println("== Broadcast " + broadcast.getAction() + " sent to the app's receivers");
            for (Intent sent : shadowApp.getBroadcastIntents().subList(sentBefore + 1, shadowApp.getBroadcastIntents().size())) {
                System.out.println("   broadcast: " + sent.getAction() + (sent.getExtras() == null ? "" : " " + sent.getExtras().keySet()
                        .stream().map(key -> key + "=" + sent.getExtras().get(key)).collect(java.util.stream.Collectors.joining(", "))));
            }
            // Returning here skips starting a component and printEffects.
            return;
        }
        String name = System.getProperty("app.start", "");
        // An empty app.start falls back to the manifest's launcher intent; any other value names a
        // class in the app's own package, so the intent is explicit.
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // getLaunchIntentForPackage gives null when no activity is declared for the launcher.
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        addExtras(intent);
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // Every writePng call below writes this same file, so when several views are drawn only
        // the last one remains.
        File png = new File(System.getProperty("app.png", "target/screen.png"));

        if (Activity.class.isAssignableFrom(type)) {
            // setup drives the activity through create, start, postCreate and resume and makes it
            // visible.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
            // The choreographer is paused, so without this frame the new screen would have no size
            // yet and writePng would have to measure it itself.
            frame();
            Activity activity = controller.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Follows activities that finish after starting another, such as a launcher handing on
            // to the home screen; it stops at one that keeps running, starts nothing, or starts
            // only an intent with no component.
            while (next != null && activity.isFinishing() && next.getComponent() != null) {
                System.out.println("== " + activity.getClass().getSimpleName() + " finished and started " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                frame();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The app's delayed work runs on the last activity reached, before its screen is
            // reported.
            waitApp();
            System.out.println("== Activity " + activity.getClass().getName() + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
            // The decor view holds the whole window, so the printout and the PNG include the
            // action bar and any dialog-free content around the layout.
            View root = activity.getWindow().getDecorView();
            printTexts(root, "   ");
            writePng(root, png);
        } else if (Service.class.isAssignableFrom(type)) {
            Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
            IBinder binder = service.onBind(intent);
            // A null binder means the service cannot be bound, so it is run as a started service,
            // with no flags and start id 1.
            if (binder == null) {
                service.onStartCommand(intent, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Service " + type.getName() + (binder != null ? " bound: " + binder : " started"));
            // -Dapp.send=WHAT,...: a client's messages to a Messenger service, each with the extras
            // (-Dapp.extras.N for the Nth message, else -Dapp.extras) as its data; the answers to
            // its reply Messenger are printed.
            Messenger client = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
                System.out.println("   reply " + reply.what + ": " + (reply.getData().isEmpty() ? reply.obj : reply.getData()));
                return true;
            }));
            // An unset app.send splits into one empty entry, which the loop skips; a non-numeric
            // entry makes parseInt throw.
            String[] sends = System.getProperty("app.send", "").split(",");
            for (int i = 0; i < sends.length; i++) {
                if (binder != null && !sends[i].isEmpty()) {
                    Message message = Message.obtain(null, Integer.parseInt(sends[i]));
                    Intent extras = new Intent();
                    // Messages count from 1, so the first message takes app.extras.1, falling back
                    // to app.extras when that property is unset.
                    addExtras(extras, System.getProperty("app.extras." + (i + 1), System.getProperty("app.extras", "")));
                    // getExtras gives null when no extra was put, so an empty Bundle is used
                    // instead.
                    Bundle data = extras.getExtras() == null ? new Bundle() : extras.getExtras();
                    message.setData(data);
                    message.replyTo = client;
                    // Some services read the request from obj: a register message (one with no
                    // extras) carries the client's Messenger there, the others their extras.
                    message.obj = data.isEmpty() ? client : new Bundle(data);
                    // Each message is delivered and answered before the next one is sent, as the
                    // looper is idled after every send.
                    new Messenger(binder).send(message);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            waitApp();
        } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
            // The receiver is built with its no-argument constructor and called directly, so the
            // system's broadcast delivery is bypassed.
            BroadcastReceiver receiver = (BroadcastReceiver) type.getDeclaredConstructor().newInstance();
            // A widget provider called with no action behaves as a home screen placing it: one
            // widget is created with the provider's initial layout and its id goes out in an
            // update intent.
            if (receiver instanceof AppWidgetProvider && intent.getAction() == null) {
                int[] ids = {shadowOf(AppWidgetManager.getInstance(app)).createWidget(type.asSubclass(AppWidgetProvider.class), initialLayout(app, type))};
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            }
            // The intent is handed to onReceive directly and so is never recorded, which is why
            // the list below starts at sentBefore itself.
            int sentBefore = shadowApp.getBroadcastIntents().size();
            receiver.onReceive(app, intent);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Broadcast " + intent.getAction() + " delivered to " + type.getName());
            // A lock-screen widget answers its host with views in a broadcast: they are shown too.
            for (Intent sent : shadowApp.getBroadcastIntents().subList(sentBefore, shadowApp.getBroadcastIntents().size())) {
                // A broadcast without extras yields an empty key set rather than a null one.
                for (String key : sent.getExtras() == null ? new java.util.HashSet<String>() : sent.getExtras().keySet()) {
                    if (sent.getExtras().get(key) instanceof RemoteViews) {
                        // apply inflates the remote views into real views, with a FrameLayout as
                        // their parent for layout parameters.
                        View view = ((RemoteViews) sent.getExtras().get(key)).apply(app, new FrameLayout(app));
                        System.out.println("   views \"" + key + "\" sent with " + sent.getAction() + ":");
                        printTexts(view, "   ");
                        writePng(view, png);
                    }
                }
            }
            if (receiver instanceof AppWidgetProvider) {
                AppWidgetManager manager = AppWidgetManager.getInstance(app);
                for (int id : manager.getAppWidgetIds(new ComponentName(app, type))) {
                    // getViewFor returns the view the shadow manager built from the last update
                    // for that widget id, or null when none was given.
                    View view = shadowOf(manager).getViewFor(id);
                    if (view != null) {
                        System.out.println("   widget " + id + ":");
                        printTexts(view, "   ");
                        writePng(view, png);
                    }
                }
            }
        } else if (ContentProvider.class.isAssignableFrom(type)) {
            // A provider the app switched off for a platform this host doesn't play is still reached, as there.
            ProviderInfo info = app.getPackageManager().getProviderInfo(new ComponentName(app, type), PackageManager.MATCH_DISABLED_COMPONENTS);
            // The provider info was fetched with MATCH_DISABLED_COMPONENTS, so a provider the app
            // switched off is still found; only this notice tells the two cases apart.
            if (app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, type)) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                System.out.println("== " + type.getSimpleName() + " is switched off by the app on this host's platform; called as where it is on");
            }
            // Registering the provider under its authority lets the content resolver below reach
            // it.
            Robolectric.setupContentProvider(type.asSubclass(ContentProvider.class), info.authority);
            // Without app.uri the query or call goes to the authority's root URI.
            Uri uri = Uri.parse(System.getProperty("app.uri", "content://" + info.authority));
            String method = System.getProperty("app.method", "");
            if (!method.isEmpty()) {
                // app.arg may be unset and then is passed as null; the extras come from app.extras
                // through addExtras.
                Bundle answer = app.getContentResolver().call(uri, method, System.getProperty("app.arg"), intent.getExtras());
                System.out.println("== call " + method + " on " + uri + ": " + answer);
                waitApp();
            } else {
                // app.args holds the selection arguments separated by semicolons; when it is unset
                // none are passed.
                try (Cursor cursor = app.getContentResolver().query(uri, null, System.getProperty("app.selection"),
                        System.getProperty("app.args") == null ? null : System.getProperty("app.args").split(";"), null)) {
                    System.out.println("== query " + uri + ": " + (cursor == null ? "null" : cursor.getCount() + " rows"));
                    // Each row is printed as column=value pairs, with values read as strings.
                    while (cursor != null && cursor.moveToNext()) {
                        StringBuilder row = new StringBuilder("   ");
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append("  ");
                        }
                        System.out.println(row);
                    }
                }
            }
        } else {
            // Reached for a class of any other kind, such as a plain helper class.
            throw new IllegalArgumentException(name + " is no activity, service, receiver or provider");
        }
        // -Dapp.connect=later: the earbuds come into range only after the component ran.
        if (connect.equals("later")) {
            // Connecting after the component shows how an already running screen or service reacts
            // to the earbuds arriving.
            connect(app);
            waitApp();
        }
        if (!connect.equals("false")) {
            // The earbuds' device state shows what the app's commands changed on the earbuds
            // during the run.
            earbuds.EarbudsState state = Earbuds.device().state;
            System.out.println("== Earbuds stand-in now: ambient sound " + state.ambientSound + " volume " + state.ambientVolume
                    + ", equalizer " + state.equalizer + ", touchpad locked " + state.touchpadLocked
                    + " options L " + state.touchpadLeft + " R " + state.touchpadRight + ", ringing " + state.ringing);
        }
        printEffects(app);
    }

    private static void connect(android.app.Application app) throws InterruptedException {
        // pairAndConnect also marks the earbuds as set up and the terms as agreed, so the app
        // opens its serial link to them.
        boolean connected = Earbuds.pairAndConnect(app);
        System.out.println("== Earbuds stand-in paired" + (connected ? " and connected" : "; the app opened no serial link to it"));
        printStatus();
    }

    /** -Dapp.wait=MS: the component's delayed and background work runs that long first. */
    private static void waitApp() throws InterruptedException {
        // app.wait is taken in 100 ms steps, rounded up: app.wait=250 runs three steps, so 300 ms
        // pass on the looper's clock and in real time, letting both posted and background work
        // proceed.
        for (long waited = 0; waited < Long.getLong("app.wait", 0); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Lets the clock run one display frame, in which a new screen is measured and laid out. */
    private static void frame() {
        // With the choreographer paused, frames come only when the clock moves by one frame delay.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** The layout a home screen shows a newly placed widget in: its provider info's initialLayout. */
    private static int initialLayout(Context context, Class<?> type) throws Exception {
        // GET_META_DATA is needed so that loadXmlMetaData can find the provider's
        // appwidget-provider resource.
        ActivityInfo info = context.getPackageManager().getReceiverInfo(new ComponentName(context, type), PackageManager.GET_META_DATA);
        try (XmlResourceParser xml = info.loadXmlMetaData(context.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            // Skips the XML prolog up to the first start tag, the appwidget-provider element.
            while (xml.next() != XmlResourceParser.START_TAG) {
            }
            // Gives 0 when the provider declares no initial layout.
            return xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        }
    }

    /** Extras as -Dapp.extras="key=value;flag=b:true;count=i:3"; -Dapp.action sets the action. */
    private static void addExtras(Intent intent) {
        // When app.action is set it replaces the action of every intent built here, the launcher
        // intent included.
        String action = System.getProperty("app.action");
        if (action != null) {
            intent.setAction(action);
        }
        addExtras(intent, System.getProperty("app.extras", ""));
    }

    private static void addExtras(Intent intent, String extras) {
        // Pairs are separated by semicolons; an empty string or a pair without '=' adds nothing.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // The split is at the first '=', so "url=a=b" gives the key url and the value "a=b".
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.startsWith("i:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("b:")) {
                // parseBoolean yields true only for "true" in any case, so "b:yes" puts false.
                intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** The earbuds as the app knows them from their status messages (EarBudsInfo). */
    private static void printStatus() {
        // Reads the fields the app's static core service filled in from the earbuds' status
        // messages.
        com.samsung.accessory.hearablemgr.core.EarBudsInfo info = Application.coreService.earBudsInfo;
        System.out.println("   connection state " + Application.coreService.getConnectionState() + ", extended status ready: "
                + Application.coreService.isExtendedStatusReady() + ", software " + info.deviceSWVer);
        System.out.println("   battery L " + info.batteryL + " R " + info.batteryR + " case " + info.batteryCase
                + ", worn L " + info.wearingL + " R " + info.wearingR + ", ambient sound " + info.ambientSound
                + " volume " + info.ambientSoundVolume + ", equalizer " + info.equalizerType + ", touchpad locked " + info.touchpadLocked
                + " options L " + info.touchpadOptionLeft + " R " + info.touchpadOptionRight);
    }

    /** What the component left behind: activities and services it started, broadcasts, notifications. */
    private static void printEffects(android.app.Application app) {
        ShadowApplication shadowApp = shadowOf(app);
        // Both loops drain the shadow's queues of started activities and services, so each intent
        // is printed once.
        for (Intent started; (started = shadowApp.getNextStartedActivity()) != null; ) {
            System.out.println("   started activity: " + started);
        }
        for (Intent started; (started = shadowApp.getNextStartedService()) != null; ) {
            System.out.println("   started service: " + started);
        }
        // The broadcast list is not drained: it holds every broadcast since the Application
        // started, onCreate's included.
        for (Intent sent : shadowApp.getBroadcastIntents()) {
            System.out.println("   broadcast: " + sent.getAction());
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("   notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is gone or invisible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print their labels here too.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited depth first and the indent is never deepened, so the texts
                // come out as a flat list in drawing order.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // A view that was never laid out is drawn at 1080 by up to 1920 pixels.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        // The view is measured at exactly that width and at most that height and then laid out, so
        // the bitmap takes its measured height, at least 1 pixel; a widget measuring 300 pixels
        // tall gives a 1080 by 300 image.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, width, view.getMeasuredHeight());
            height = Math.max(1, view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background keeps transparent areas of the view from showing as black or
        // checkered in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // getAbsoluteFile gives a bare file name a parent, so its folders can be created.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen written to " + file);
    }
}
