/*
 * Robolectric tests of the tips and user manual screen that read its fields directly: the view
 * pager, the page indicator's arrows and text, the adapter's fragments and the overflow's manual
 * item. assertPage idles the main looper, checks pager position, indicator text and page title
 * together, then returns the page for checks of its own views. Pages are switched by the
 * indicator's arrows or chosen by intent extras. The manual tests read the browser intent the menu
 * item starts, or the dialog shown when none starts.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

import app.ui.LottieSwitcherView;
import app.ui.tips.TipsBaseFragment;

/**
 * Tips and user manual: opened from the home screen's menu card, its pages step on and back with
 * the indicator's arrows, a search result opens its page, and the overflow item opens the user
 * manual of the phone's carrier in a browser, or says why it can't.
 */
@RunWith(AppTestRunner.class)
public class TipsTest {

    @Test
    @Config(qualifiers = "h1200dp")
    public void opensFromHomeAndStepsThroughItsPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's tips card starts the screen, and the intent it started builds it.
        home.findViewById(R.id.layout_item_tips_and_manual).performClick();
        TipsAndUserManualActivity tips = Robolectric.buildActivity(TipsAndUserManualActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // There are three pages by default: touch controls, case battery and pairing. The previous
        // arrow is hidden on the first page and the next arrow on the last.
        assertPage(tips, 0, R.string.settings_touchpad, "1/3");
        assertEquals(View.INVISIBLE, tips.pageIndicator.previousButton.getVisibility());
        tips.pageIndicator.nextButton.performClick();
        TipsImageFragment caseBattery = (TipsImageFragment) assertPage(tips, 1, R.string.tips_case_battery_title, "2/3");
        // The case-battery page draws its image as the background of its image view.
        assertNotNull(caseBattery.imageView.getBackground());
        tips.pageIndicator.nextButton.performClick();
        TipsAnimationFragment pairing = (TipsAnimationFragment) assertPage(tips, 2, R.string.tips_pairing_title, "3/3");
        // The pairing page holds its animation view directly in its basic view container.
        assertSame(pairing.basicViewContainer, pairing.animationView.getParent());
        assertEquals(View.INVISIBLE, tips.pageIndicator.nextButton.getVisibility());
        // Stepping back from the last page returns to the case-battery page.
        tips.pageIndicator.previousButton.performClick();
        assertPage(tips, 1, R.string.tips_case_battery_title, "2/3");
    }

    /**
     * The touch-controls page starts at its first gesture and moves on only once that clip has
     * played its 2 s, with frames coming on the phone's clock as a display gives them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchControlsPagePlaysEachClipItsLength() throws Exception {
        // With the choreographer paused, frames come only as looper time passes, so play decides
        // when each frame arrives.
        ShadowChoreographer.setPaused(true);
        TipsAndUserManualActivity tips = Robolectric.buildActivity(TipsAndUserManualActivity.class).setup().get();
        TipsUseTouchpadBasicFragment page = (TipsUseTouchpadBasicFragment) tips.adapter.fragments.get(0);
        // Waits up to 100 rounds, each of 16 ms of frames plus 20 ms of real sleep, for the clip
        // view to exist and start its first clip.
        for (int i = 0; i < 100 && (page.viListView == null || page.viListView.startedCount == 0); i++) {
            play(16);
            Thread.sleep(20);
        }
        LottieSwitcherView clips = page.viListView;
        assertEquals(1, clips.startedCount);
        assertEquals(0, clips.animationIndex);
        // Worked timing: play(1800) runs 113 steps, or 1808 ms, still short of the 2 s clip, so
        // only one start. play(400) adds 400 ms for about 2208 ms, past 2 s, so the second clip
        // starts with animationIndex 1.
        play(1800);
        assertEquals(1, clips.startedCount);
        play(400);
        // Earbuds.await polls, since the switch may land after the looper steps.
        assertTrue(Earbuds.await(() -> clips.startedCount == 2));
        assertEquals(1, clips.animationIndex);
    }

    /** Runs the phone's clock on frame by frame, as a display would. */
    private static void play(long millis) {
        // Each step idles 16 ms, one frame, so millis is rounded up to a whole number of frames.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Phones that share their battery wirelessly get the page on charging the case from them. */
    @Test
    public void chargingPageShowsOnPhonesThatSharePower() {
        // Both the manufacturer and the wireless power-share feature are set; the screen then has
        // four pages, with the charging page second.
        ShadowBuild.setManufacturer("samsung");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("com.samsung.feature.wireless_powershare", true);

        TipsAndUserManualActivity tips = Robolectric.buildActivity(TipsAndUserManualActivity.class).setup().get();
        tips.pageIndicator.nextButton.performClick();
        assertPage(tips, 1, R.string.tips_charging_with_your_phone, "2/4");
    }

    /** A search result names its page's class; a class with no page opens the first one. */
    @Test
    public void searchOpensTheNamedPage() {
        // The class extra names the pairing page, which opens at pager item 2 even though
        // currentItem is 1.
        TipsAndUserManualActivity tips = open(new Intent().putExtra("currentItem", 1)
                .putExtra("class", TipsPairingFragment.class.getName()));
        assertPage(tips, 2, R.string.tips_pairing_title, "3/3");

        // An unknown class falls back to the first page.
        tips = open(new Intent().putExtra("currentItem", 1).putExtra("class", "no.such.Page"));
        assertPage(tips, 0, R.string.settings_touchpad, "1/3");
    }

    @Test
    public void userManualOpensForTheCarrierOrSaysWhyNot() {
        // The manual URL changes with the ro.csc.sales_code property: unset, att and BMC each give
        // a different path segment.
        assertEquals("http://www.vendor.example/m-manual/mod/SM-R175/nos", openManual().getDataString());
        ShadowSystemProperties.override("ro.csc.sales_code", "att");
        assertEquals("http://www.vendor.example/m-manual/modus/SM-R175/nos", openManual().getDataString());
        ShadowSystemProperties.override("ro.csc.sales_code", "BMC");
        assertEquals("http://www.vendor.example/m-manual/modca/SM-R175/nos", openManual().getDataString());

        // With activity checks on, a start that no activity can handle fails, so nothing starts
        // and the browser dialog shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(openManual());
        assertDialogSays(R.string.unable_to_start_browser);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Dropping the network gives the no-network dialog instead; activity checks are still on
        // here.
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(openManual());
        assertDialogSays(R.string.no_network_connect_description);
    }

    private static TipsBaseFragment assertPage(TipsAndUserManualActivity tips, int item, int title, String indicator) {
        // Idling first applies a page change that an arrow click or the intent posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, tips.viewPager.getCurrentItem());
        assertEquals(indicator, tips.pageIndicator.pageText.getText().toString());
        TipsBaseFragment page = (TipsBaseFragment) tips.adapter.fragments.get(item);
        // The page fragment is taken from the adapter at the same index, and its title must match.
        assertEquals(tips.getString(title), page.titleView.getText().toString());
        return page;
    }

    private static TipsAndUserManualActivity open(Intent intent) {
        return Robolectric.buildActivity(TipsAndUserManualActivity.class, intent).setup().get();
    }

    /** Taps the overflow's user manual item and gives the browser intent it started, if any. */
    private static Intent openManual() {
        // Each call builds a new screen, clicks its menu item through the shadow and idles 100 ms;
        // null means nothing was started.
        TipsAndUserManualActivity tips = open(new Intent());
        shadowOf(tips).clickMenuItem(tips.userManualMenuItem.getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(tips).getNextStartedActivity();
    }

    private static void assertDialogSays(int message) {
        // The latest dialog must be an androidx AlertDialog; its message view is compared with the
        // string resource.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(message), text.getText().toString());
    }
}
