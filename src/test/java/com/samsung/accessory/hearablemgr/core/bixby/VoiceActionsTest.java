package com.samsung.accessory.hearablemgr.core.bixby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.android.sdk.bixby2.provider.ActionProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import earbuds.EarbudsState;

/** The voice actions, asked for through the assistant's entry as the app registered them at start. */
@RunWith(AppTestRunner.class)
public class VoiceActionsTest {
    private static final String AUTHORITY = "com.samsung.accessory.hearablemgr.bixby2";
    private static final String SUCCESS = "{\"result\":\"success\"}";
    private Application app;
    private EarbudsState buds;
    private EarBudsInfo info;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        buds = Earbuds.device().state;
        info = com.samsung.accessory.hearablemgr.Application.coreService.earBudsInfo;
        Robolectric.setupContentProvider(ActionProvider.class, AUTHORITY);
    }

    @Test
    public void everyVoiceActionChangesTheEarbudsAndAnswers() throws Exception {
        assertEquals("{\"result\":\"success\",\"galaxyBudsFeatureName\":\"AmbientSound\"}",
                say("TurnOnFeature", "galaxyBudsFeatureName", "AmbientSound"));
        assertTrue(Earbuds.await(() -> buds.ambientSound));
        // Each level reads the app's own, which a late status of the one before would set back.
        assertEquals(SUCCESS, say("SetAmbientVolumeLevel", "ambientVolumeLevel", "1"));
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientVolume == 0));
        assertEquals(SUCCESS, say("AmbientModeVolumeUp"));
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientVolume == 1));
        assertEquals(SUCCESS, say("AmbientModeVolumeDown"));
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientVolume == 0));
        assertEquals("{\"result\":\"success\",\"ambientLevel\":\"1\"}", say("CheckAmbientVolumeLevel"));
        assertEquals("{\"result\":\"success\",\"equalizerMode\":\"Dynamic\"}", say("ChangeEqualizerMode", "equalizerMode", "Dynamic"));
        assertTrue(Earbuds.await(() -> buds.equalizer == 3));
        assertEquals("{\"result\":\"success\",\"equalizerMode\":\"Dynamic\"}", say("ShowEQStatus"));
        assertEquals(SUCCESS, say("LockTouchpad"));
        // Unlocking reads the lock from the earbuds' status, so the status must have come back.
        assertTrue(Earbuds.await(() -> buds.touchpadLocked
                && com.samsung.accessory.hearablemgr.Application.getCoreService().getEarBudsInfo().touchpadLocked));
        assertEquals(SUCCESS, say("UnLockTouchpad"));
        assertTrue(Earbuds.await(() -> !buds.touchpadLocked));
        assertEquals("{\"result\":\"success\",\"galaxyBudsFeatureName\":\"AmbientSound\"}",
                say("TurnOffFeature", "galaxyBudsFeatureName", "AmbientSound"));
        assertTrue(Earbuds.await(() -> !buds.ambientSound));
    }

    /** What the earbuds already are, or what they can't do, is answered with the reason and nothing is sent. */
    @Test
    public void refusalsSayWhyAndLeaveTheEarbudsAlone() throws Exception {
        assertEquals("{\"result\":\"failure\",\"galaxyBudsFeatureName\":\"AmbientSound\",\"more_info\":\"already_off\"}",
                say("TurnOffFeature", "galaxyBudsFeatureName", "AmbientSound"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_off\"}", say("AmbientModeVolumeUp"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_unlocked\"}", say("UnLockTouchpad"));
        // Gaming mode needs the phone's game service, which isn't installed.
        assertEquals("{\"result\":\"failure\",\"more_info\":\"not_supported\",\"available_feature\":[\"AmbientSound\"]}",
                say("TurnOnFeature", "galaxyBudsFeatureName", "GamingMode"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"not_supported\"}", say("ChangeEqualizerMode", "equalizerMode", "Loud"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_set\"}", say("ChangeEqualizerMode", "equalizerMode", "Normal"));
        // No feature named: no answer at all.
        assertNull(say("TurnOnFeature"));
        // The link keeps order: once a later command has arrived, nothing else was sent before it.
        say("LockTouchpad");
        assertTrue(Earbuds.await(() -> buds.touchpadLocked));
        assertTrue(!buds.ambientSound && !buds.gameMode && buds.equalizer == 0);
    }

    /** Levels are spoken from 1; the top is 3, or 4 with extra-high ambient sound on. */
    @Test
    public void ambientLevelsStopAtTheTopThatExtraHighAmbientRaises() throws Exception {
        Earbuds.device().update(state -> state.ambientSound = true);
        assertTrue(Earbuds.await(() -> info.ambientSound && info.ambientSoundVolume == 2));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_max\"}", say("AmbientModeVolumeUp"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"invalid_value\",\"max_level\":3}",
                say("SetAmbientVolumeLevel", "ambientVolumeLevel", "4"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"invalid_value\",\"max_level\":3}",
                say("SetAmbientVolumeLevel", "ambientVolumeLevel", "two"));
        Earbuds.device().update(state -> state.extraHighAmbient = true);
        assertTrue(Earbuds.await(() -> info.extraHighAmbient));
        assertEquals(SUCCESS, say("AmbientModeVolumeUp"));
        assertTrue(Earbuds.await(() -> buds.ambientVolume == 3));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_max\"}", say("SetAmbientVolumeLevel", "ambientVolumeLevel", "4"));
        assertEquals("{\"result\":\"failure\",\"more_info\":\"empty_value\",\"max_level\":4}",
                say("SetAmbientVolumeLevel", "ambientVolumeLevel", "none"));
    }

    /** The assistant's request: the action id, the spoken values by name; the action's answer. */
    private String say(String action, String... namesAndValues) {
        Bundle values = new Bundle();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.putString(namesAndValues[i], namesAndValues[i + 1]);
        }
        return app.getContentResolver().call(Uri.parse("content://" + AUTHORITY), action, null, values).getString("result");
    }
}
