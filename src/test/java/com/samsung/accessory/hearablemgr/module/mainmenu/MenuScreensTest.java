/*
 * Builds each menu screen with Robolectric on the earbuds connected by the base class. It checks
 * each switch's starting state against the earbuds' setting and then awaits the change a tap
 * sends. Most screens are built directly. Spatial audio is opened through the search result
 * handler, and the how-to-wear page is reached from the fit test's link.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.searchresult.SearchItem;

/**
 * In-ear detection, seamless connection, spatial audio and how to wear, run connected to the
 * earbuds stand-in: each switch opens on the earbuds' own setting and what a tap changes reaches
 * them.
 */
@RunWith(AppTestRunner.class)
public class MenuScreensTest extends ConnectedEarbuds {
    @Test
    public void inEarDetectionShowsAndSetsTheEarbudsSetting() throws Exception {
        // No setting is changed beforehand, so a checked switch shows that the earbuds start with
        // in-ear detection on, and one tap must turn it off on them.
        InEarDetectionActivity screen = Robolectric.buildActivity(InEarDetectionActivity.class).setup().get();
        assertTrue(screen.switchBar.isChecked());
        screen.switchBar.performClick();
        assertTrue(Earbuds.await(() -> !buds.inEarDetection));
    }

    @Test
    public void seamlessConnectionShowsAndSetsTheEarbudsSetting() throws Exception {
        // The setting is turned off on the earbuds' side, and the test waits until the app's
        // coreService has received it, so the screen built next reads the reported value.
        Earbuds.device().update(state -> state.seamlessConnection = false);
        assertTrue(Earbuds.await(() -> !com.samsung.accessory.hearablemgr.Application.coreService.deviceState.seamlessConnection));
        SeamlessConnectionActivity screen = Robolectric.buildActivity(SeamlessConnectionActivity.class).setup().get();
        assertFalse(screen.switchBar.isChecked());
        screen.switchBar.performClick();
        assertTrue(Earbuds.await(() -> buds.seamlessConnection));
    }

    /** Opened as its search result opens it; head tracking goes in the one message with spatial audio. */
    @Test
    public void spatialAudioAndHeadTrackingReachTheEarbudsTogether() throws Exception {
        // The search result names the screen in fragment and the head tracking row in clickId,
        // with depth "1" and menu type 1, and e_2.onSettingsItemClick turns it into the started
        // intent read below.
        SearchItem item = new SearchItem();
        item.fragment = SpatialAudioActivity.class.getName();
        item.clickId = "layout_head_tracking";
        item.depth = "1";
        item.menuType = 1;
        e_2.onSettingsItemClick(app, item);
        Intent opened = shadowOf(app).getNextStartedActivity();
        SpatialAudioActivity screen = Robolectric.buildActivity(SpatialAudioActivity.class, opened).setup().get();
        screen.switchBar.performClick();
        // The switch alone gives {1, 0} under key 0x7C, and the head tracking row then gives {1,
        // 1} in the same value, so both settings travel in one two-byte value.
        assertTrue(Earbuds.await(() -> Arrays.equals(new byte[]{1, 0}, buds.values.get(0x7C))));
        screen.headTrackingLayout.performClick();
        assertTrue(Earbuds.await(() -> Arrays.equals(new byte[]{1, 1}, buds.values.get(0x7C))));
    }

    /** The fit test's link opens the page from the app's own assets; with no network it only says so. */
    @Test
    public void howToWearOpensTheAppsOwnPageWhenThereIsANetwork() throws Exception {
        FitTestActivity fitTest = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        fitTest.webLinkImage.performClick();
        Intent opened = shadowOf(fitTest).getNextStartedActivity();
        HowToWearWebViewActivity screen = Robolectric.buildActivity(HowToWearWebViewActivity.class, opened).setup().get();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/HowToWear/index.html", url);
        // Opening the asset proves the loaded page exists in the app's assets and not only that
        // the URL string matches, because AssetManager.open throws when the file is missing.
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();

        // With no active network, a second tap on the link must start nothing and show a dialog
        // instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fitTest.webLinkImage.performClick();
        assertNull(shadowOf(fitTest).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
