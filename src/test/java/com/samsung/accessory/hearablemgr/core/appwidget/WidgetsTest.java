package com.samsung.accessory.hearablemgr.core.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetBatteryProvider;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import earbuds.EarbudsState;

/**
 * The home-screen, cover and lock-screen widgets, placed as a launcher places them, with the
 * earbuds stand-in connected: what they show comes from the earbuds' status, and their buttons
 * reach the earbuds.
 */
@RunWith(AppTestRunner.class)
public class WidgetsTest {
    /** The background colours of the white and the black widget style. */
    private static final int WHITE_BACKGROUND = 0xFFFCFCFC;
    private static final int BLACK_BACKGROUND = 0xFF272727;

    private Application app;
    private ShadowAppWidgetManager widgets;
    private EarbudsState buds;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        assertTrue(Earbuds.pairAndConnect(app));
        buds = Earbuds.device().state;
    }

    /**
     * Each bud's level beside its letter and the case's level, which the earbuds report while a
     * bud sits in the case; a new status redraws the widget.
     */
    @Test
    public void batteryWidgetShowsEachBudAndTheCaseAndFollowsTheStatus() throws Exception {
        int id = place(WidgetBatteryProvider.class, R.layout.widget_view_battery_land);
        assertEquals(Arrays.asList("L 90%", "R 85%", "Case"), texts(id).subList(1, 4));

        Earbuds.device().update(state -> {
            state.batteryLeft = 40;
            state.batteryRight = 70;
            state.batteryCase = 25;
            state.placementLeft = EarbudsState.PLACEMENT_IN_OPEN_CASE;
        });
        assertTrue(Earbuds.await(() -> texts(id).contains("25%")));
        assertEquals(Arrays.asList("L 40%", "R 70%", "25%"), texts(id).subList(1, 4));
    }

    /** The switches show the earbuds' ambient sound and touch lock, and a tap sends the change. */
    @Test
    public void controllerWidgetShowsTheSoundModeAndItsButtonsReachTheEarbuds() throws Exception {
        int id = place(WidgetMasterProvider.class, R.layout.widget_view_quick_control_land);
        assertEquals("Ambient sound, Off", widgets.getViewFor(id).findViewById(R.id.switch_widget_quick_control_option_1).getContentDescription());

        widgets.getViewFor(id).findViewById(R.id.switch_widget_quick_control_option_1).performClick();
        assertTrue(Earbuds.await(() -> buds.ambientSound));
        assertTrue(Earbuds.await(() -> "Ambient sound, On".equals(widgets.getViewFor(id).findViewById(R.id.switch_widget_quick_control_option_1).getContentDescription())));

        widgets.getViewFor(id).findViewById(R.id.switch_widget_quick_control_option_2).performClick();
        assertTrue(Earbuds.await(() -> buds.touchpadLocked));
        assertTrue(buds.ambientSound);
    }

    /**
     * The cover screen widget shows each bud's level under its letter and its toggles reach the
     * earbuds; the lock screen widget answers the system's request with views of the same levels.
     */
    @Test
    public void coverAndLockScreenWidgetsShowEachBudAndTheCoverTogglesReachTheEarbuds() throws Exception {
        int id = place(CoverWidgetMasterProvider.class, R.layout.cover_widget_view);
        assertEquals(Arrays.asList("L 90% · ", "R 85%"), texts(id).subList(1, 3));
        widgets.getViewFor(id).findViewById(R.id.widget_option2_container).performClick();
        assertTrue(Earbuds.await(() -> buds.touchpadLocked));

        new FaceWidgetProvider().onReceive(app, new Intent("com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        RemoteViews views = sent.get(sent.size() - 1).getParcelableExtra("origin");
        List<String> texts = new ArrayList<>();
        collect(views.apply(app, new FrameLayout(app)), texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("L 90%", "R 85%")));
        assertTrue(buds.touchpadLocked);
    }

    /**
     * The chosen background colour and transparency are kept for the widget: the preview shows
     * them at once, the placed widget after saving, and the screen opens on them again.
     */
    @Test
    public void widgetSettingsPersistAndThePreviewAndTheWidgetFollow() throws Exception {
        int id = place(WidgetBatteryProvider.class, R.layout.widget_view_battery_land);
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetSettingBatteryActivity screen = Robolectric.buildActivity(WidgetSettingBatteryActivity.class, configure).setup().get();
        screen.blackRadio.performClick();
        screen.alphaSeekBar.setProgress(10);
        assertEquals(new PorterDuffColorFilter(BLACK_BACKGROUND, PorterDuff.Mode.SRC_ATOP), screen.backgroundImage.getColorFilter());
        assertEquals(255, screen.backgroundImage.getImageAlpha());

        screen.okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ImageView background = widgets.getViewFor(id).findViewById(R.id.widget_background);
        assertEquals(new PorterDuffColorFilter(BLACK_BACKGROUND, PorterDuff.Mode.SRC_ATOP), background.getColorFilter());
        assertEquals(255, background.getImageAlpha());

        screen = Robolectric.buildActivity(WidgetSettingBatteryActivity.class, configure).setup().get();
        assertTrue(screen.blackRadio.isChecked());
        assertEquals("100%", screen.alphaText.getText().toString());
    }

    /**
     * A bud that reports no level shows its letter alone in both widgets, whatever the case and
     * the other bud report.
     */
    @Test
    public void aBudWithoutALevelShowsItsLetterAlone() throws Exception {
        int battery = place(WidgetBatteryProvider.class, R.layout.widget_view_battery_land);
        int cover = place(CoverWidgetMasterProvider.class, R.layout.cover_widget_view);
        Earbuds.device().update(state -> state.batteryLeft = 0);
        assertTrue(Earbuds.await(() -> texts(battery).contains("L")));
        assertEquals(Arrays.asList("L", "R 85%"), texts(battery).subList(1, 3));
        assertEquals("R 85%", texts(cover).get(1));
    }

    /**
     * Without the earbuds the battery widget shows the letters alone, and a tap on the
     * controller's switch opens the app, which needs the wearable manager, instead of sending.
     */
    @Test
    public void disconnectedWidgetsShowNoLevelsAndTheControllerOpensTheApp() throws Exception {
        int battery = place(WidgetBatteryProvider.class, R.layout.widget_view_battery_land);
        int controller = place(WidgetMasterProvider.class, R.layout.widget_view_quick_control_land);
        assertTrue(Earbuds.disconnect(app));
        assertTrue(Earbuds.await(() -> texts(battery).contains("L")));
        assertEquals(Arrays.asList("L", "R", "Case"), texts(battery).subList(1, 4));

        widgets.getViewFor(controller).findViewById(R.id.switch_widget_quick_control_option_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.cant_open_galaxy_wearable), ShadowToast.getTextOfLatestToast());
        assertFalse(buds.ambientSound);
    }

    /** With dark-mode matching chosen and the phone in dark mode, a white widget turns black. */
    @Test
    public void aWidgetMatchingDarkModeTurnsBlackInDarkMode() throws Exception {
        int id = place(WidgetBatteryProvider.class, R.layout.widget_view_battery_land);
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetSettingBatteryActivity screen = Robolectric.buildActivity(WidgetSettingBatteryActivity.class, configure).setup().get();
        screen.alphaSeekBar.setProgress(10);
        screen.darkModeSwitch.performClick();
        screen.okButton.performClick();
        ImageView background = widgets.getViewFor(id).findViewById(R.id.widget_background);
        assertEquals(new PorterDuffColorFilter(WHITE_BACKGROUND, PorterDuff.Mode.SRC_ATOP), background.getColorFilter());

        RuntimeEnvironment.setQualifiers("+night");
        new WidgetBatteryProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        background = widgets.getViewFor(id).findViewById(R.id.widget_background);
        assertEquals(new PorterDuffColorFilter(BLACK_BACKGROUND, PorterDuff.Mode.SRC_ATOP), background.getColorFilter());
    }

    /** A widget placed on the home screen, drawn by its provider. */
    private int place(Class<? extends AppWidgetProvider> provider, int layout) {
        int id = widgets.createWidget(provider, layout);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        collect(widgets.getViewFor(id), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
