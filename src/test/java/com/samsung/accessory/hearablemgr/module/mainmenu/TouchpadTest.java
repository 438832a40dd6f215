package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The touchpad screen, run connected to the earbuds stand-in. */
@RunWith(AppTestRunner.class)
public class TouchpadTest extends ConnectedEarbuds {
    private static final int VOICE = 0;
    private static final int AMBIENT = 1;
    private static final int VOLUME = 2;

    @Test
    public void lockAndEachSidesTouchAndHoldReachTheEarbuds() throws Exception {
        TouchpadActivity screen = Robolectric.buildActivity(TouchpadActivity.class).setup().get();
        screen.findViewById(R.id.layout_lock_touchpad_).performClick();
        choose(screen, R.id.left_option_layout, VOICE);
        assertTrue(Earbuds.await(() -> buds.touchpadLocked && buds.touchpadLeft == 1 && buds.touchpadRight == 2));
        choose(screen, R.id.right_option_layout, VOICE);
        assertTrue(Earbuds.await(() -> buds.touchpadRight == 1));
    }

    /** Volume works as a pair: it is set on both sides, and leaving it on one puts the other back to voice. */
    @Test
    public void volumeIsSetAndLeftOnBothSidesTogether() throws Exception {
        TouchpadActivity screen = Robolectric.buildActivity(TouchpadActivity.class).setup().get();
        choose(screen, R.id.left_option_layout, VOLUME);
        assertTrue(Earbuds.awaitStatus(() -> buds.touchpadLeft == 3 && buds.touchpadRight == 3));
        choose(screen, R.id.right_option_layout, AMBIENT);
        assertTrue(Earbuds.await(() -> buds.touchpadLeft == 1 && buds.touchpadRight == 2));
        assertEquals(screen.getString(R.string.settings_touchpad_popup_txt1_normal),
                ((TextView) screen.findViewById(R.id.left_option_sub_txt)).getText().toString());
    }

    /** Spotify when it isn't installed, or another app that is gone: the screen puts that side back to voice, on the earbuds too. */
    @Test
    public void optionsTheScreenCannotOfferAreResetToVoiceOnTheEarbuds() throws Exception {
        Earbuds.device().update(state -> {
            state.touchpadLeft = 4;
            state.touchpadRight = 6;
        });
        assertTrue(Earbuds.await(() -> com.samsung.accessory.hearablemgr.Application.coreService.earBudsInfo.touchpadOptionRight == 6));
        Robolectric.buildActivity(TouchpadActivity.class).setup();
        assertTrue(Earbuds.await(() -> buds.touchpadLeft == 1 && buds.touchpadRight == 1));
    }

    /** An app that asks to be a touch-and-hold option and whose key fails the authorization check is not offered. */
    @Test
    public void thirdPartyAppThatFailsTheAuthorizationCheckIsNotOffered() {
        Intent event = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.keyfinder";
        receiver.activityInfo.name = "com.example.keyfinder.PuiReceiver";
        receiver.activityInfo.metaData = new Bundle();
        receiver.activityInfo.metaData.putString("menu_name", "Find my keys");
        receiver.activityInfo.metaData.putString("description", "Rings your keys");
        receiver.activityInfo.metaData.putString("autho_key", "bm90IGEgc2lnbmF0dXJl");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(event, receiver);
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(event, PackageManager.GET_META_DATA).size());

        TouchpadActivity screen = Robolectric.buildActivity(TouchpadActivity.class).setup().get();
        screen.findViewById(R.id.left_option_layout).performClick();
        assertEquals(3, options().getCount());
    }

    private ListView options() {
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps a side's row and picks an option from the list it drops down. */
    private void choose(TouchpadActivity screen, int row, int position) {
        screen.findViewById(row).performClick();
        options().performItemClick(null, position, position);
        // Rows take one tap at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
