/*
 * Opens the search screen once the settings index is ready, types into its searchView, advances
 * the main-looper clock past the typing pause, and reads what shows by walking the view tree.
 * screen and texts flatten the visible text into one string joined with "|". A result block
 * therefore reads like "Earbuds settings|2|Block touches|": a header, a count, then rows. find
 * locates a view by its exact text so the test can click it. Clicks on rows, tags, switches and
 * Clear are checked by the activity they start, the query they set or the earbuds' state.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchIndexTest;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The search screen: typing, results, recent queries, tags and the switches of result rows. */
@RunWith(AppTestRunner.class)
public class SearchScreenTest {
    /**
     * A new screen for each test, opened without a query.
     */
    private SearchResultActivity activity;

    @Before
    public void open() throws Exception {
        // Results come from the index, so it must be complete before the screen searches it.
        SearchIndexTest.awaitIndex();
        activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
    }

    /** Types the query, lets the screen's pause pass and waits until expected shows. */
    private String search(String query, String expected) throws Exception {
        // The query is not submitted, so it is not saved as a recent one.
        activity.searchView.setQuery(query, false);
        // Advances the paused main looper by 600 ms, so work the screen posted with a shorter
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The wait's result is ignored; the screen text is returned either way so the caller's
        // assertion can show it.
        Earbuds.await(() -> screen().contains(expected));
        return screen();
    }

    /** The visible texts of the screen, each followed by "|". */
    private String screen() {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Only a view's own visibility is checked, but the recursion stops at a hidden group, so
        // nothing under it is read.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private View find(String text) {
        return findIn(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth first and returns the first exact match, visible or not; returns null when
     * there is none.
     */
    private static View findIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typingAWordListsMatchingSettingsAndATapOpensThatSetting() throws Exception {
        // The section title is followed by its count, 2, and then its rows, with Block touches
        // before Touch controls.
        assertTrue(search("touch", "Touch controls").contains("Earbuds settings|2|Block touches|"));
        ((View) find("Block touches").getParent().getParent()).performClick();

        // The row's click id goes along with a flag saying the setting was reached from search.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouchpadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("layout_lock_touchpad_", started.getStringExtra("click_id"));
        assertTrue(started.getBooleanExtra("launch_type_search", false));
    }

    @Test
    public void emptyQueryShowsSavedRecentQueriesUntilCleared() throws Exception {
        search("equalizer", "Equalizer");
        // Submitting saves the query as a recent one.
        activity.searchView.setQuery("equalizer", true);
        // An empty query brings back the recent list above the suggested tags.
        assertTrue(search("", "|equalizer|").contains("Recent searches|Clear|equalizer|Suggested tags|"));

        find("Clear").performClick();
        // Clear empties the saved list, and the screen drops the entry.
        assertTrue(Earbuds.await(() -> !screen().contains("|equalizer|")));
    }

    @Test
    public void suggestedTagSearchesTheSettingsTaggedWithIt() throws Exception {
        ((View) find("#Sound").getParent()).performClick();
        // The tag click sets the query, and the same pause lets its search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Earbuds.await(() -> screen().contains("Equalizer")));
        assertEquals("#Sound", activity.searchView.getQuery().toString());
    }

    /** A one-letter slip is searched as the indexed word; tips go to their own card; no match says so until the next results. */
    @Test
    public void typoTipsAndUnknownWordsTakeTheirOwnBranches() throws Exception {
        // "toch" is one letter off "touch".
        String typo = search("toch", "Touch controls");
        assertTrue(typo, typo.contains("Showing results for touch|"));

        String tips = search("pairing", "Pairing the earbuds");
        // Tips appear in their own card with their count, and no settings section shows.
        assertTrue(tips, tips.contains("Tips|1|Pairing the earbuds|") && !tips.contains("Earbuds settings|"));

        assertTrue(search("xyzzy", "No results found").contains("No results found"));
        // A query with results replaces the no-results message.
        String next = search("edge", "Double tap earbud edge");
        assertFalse(next, next.contains("No results found"));
    }

    @Test
    public void resultSwitchSendsTheSettingToTheConnectedEarbuds() throws Exception {
        // The switches change the connected earbuds, so they are paired first.
        assertTrue(Earbuds.pairAndConnect(RuntimeEnvironment.getApplication()));
        search("block", "Block touches");
        // The row is the title text's grandparent, and the switch sits inside it.
        View row = (View) find("Block touches").getParent().getParent();
        row.findViewById(com.samsung.accessory.hearablemgr.R.id.switch_btn).performClick();

        assertTrue(Earbuds.await(() -> Earbuds.device().state.touchpadLocked));

        search("extra high", "Extra high ambient sound");
        row = (View) find("Extra high ambient sound").getParent().getParent();
        row.findViewById(com.samsung.accessory.hearablemgr.R.id.switch_btn).performClick();
        assertTrue(Earbuds.await(() -> Earbuds.device().state.extraHighAmbient));
    }

    /** A search sent while the screen is open replaces the one it was opened with, also on resume. */
    @Test
    public void aSearchSentToTheOpenScreenIsTheOneItShows() {
        // The screen opens with a search for "touch"; the new intent that follows asks for
        // "pairing".
        ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra("query", "touch")).setup();
        // As Android hands a new intent to a resumed screen: paused around it.
        screen.pause().newIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "pairing")).resume();
        // After resume, the query box shows the newer search, not the one the screen opened with.
        assertEquals("pairing", screen.get().searchView.getQuery().toString());
    }
}
