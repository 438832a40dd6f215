/*
 * Queries the app's two search providers, quick search and the finder, and checks their rows and
 * intents for the connected earbuds. It then follows finder intents through SearchResultActivity
 * to the screen each one opens. Before each test, the settings index built at the app's start is
 * awaited so it is complete before any query. Each test pairs first; after a disconnect, neither
 * query answers, but the launch call still does.
 */
package com.samsung.accessory.hearablemgr.core.searchable.quicksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchIndexTest;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsPairingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the phone's own search asks of the app about the connected earbuds' settings. */
@RunWith(AppTestRunner.class)
public class QuickSearchTest {
    /**
     * For this provider the search word travels in the selection args; the finder takes it as the
     * "query" parameter.
     */
    private static final Uri QUICK = Uri.parse("content://com.samsung.accessory.hearablemgr.quicksearch");
    private static final Uri FINDER = Uri.parse("content://com.samsung.accessory.hearablemgr.sfinder?query=ambient");

    private Application app;
    private ContentResolver resolver;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        SearchIndexTest.awaitIndex();
    }

    @Test
    public void quickSearchAnswersQueryAndCallForTheConnectedEarbuds() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        try (Cursor cursor = resolver.query(QUICK, null, null, new String[]{"touch"}, null)) {
            // Two settings match "touch", and each row's intent data is the connected earbuds'
            // address.
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Block touches", cursor.getString(cursor.getColumnIndex("suggest_text_1")));
            assertEquals(Earbuds.ADDRESS, cursor.getString(cursor.getColumnIndex("suggest_intent_data")));
        }
        // The call returns a Bundle whose "inAppSearchIntent" opens the app's own search screen.
        Intent inApp = resolver.call(QUICK, "getInAppSearchIntent", null, null).getParcelable("inAppSearchIntent");
        assertEquals(SearchResultActivity.class.getName(), inApp.getComponent().getClassName());
    }

    /** The finder lists the settings, and the intent of one opens that setting's screen. */
    @Test
    public void finderResultOpensItsSetting() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        String uri;
        try (Cursor cursor = resolver.query(FINDER, null, null, null, null)) {
            // "ambient" matches two settings, with the extra high one last.
            assertEquals(2, cursor.getCount());
            cursor.moveToLast();
            assertEquals("Extra high ambient sound", cursor.getString(cursor.getColumnIndex("title")));
            // The intent column holds an intent URI, which is parsed back with URI_INTENT_SCHEME
            // to open the search screen as the finder would.
            uri = cursor.getString(cursor.getColumnIndex("intent"));
        }
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)).setup().get();

        // The search screen forwards straight on to the setting's screen and names the row to act
        // on in "click_id".
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(LabsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("layout_extra_high_ambient_sound", started.getStringExtra("click_id"));

        // A tip is a page of the tips screen.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.samsung.accessory.hearablemgr.sfinder?query=pairing"), null, null, null, null)) {
            cursor.moveToFirst();
            uri = cursor.getString(cursor.getColumnIndex("intent"));
        }
        search = Robolectric.buildActivity(SearchResultActivity.class, Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)).setup().get();
        started = shadowOf(search).getNextStartedActivity();
        // The tips screen gets the page's fragment class name in "class".
        assertEquals(TipsAndUserManualActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(TipsPairingFragment.class.getName(), started.getStringExtra("class"));
    }

    @Test
    public void withoutConnectedEarbudsNeitherAnswers() throws Exception {
        // Pairing and then disconnecting leaves earbuds that are known but no longer connected.
        assertTrue(Earbuds.pairAndConnect(app));
        assertTrue(Earbuds.disconnect(app));
        // Both queries return no cursor at all, rather than an empty one.
        assertNull(resolver.query(QUICK, null, null, new String[]{"touch"}, null));
        assertNull(resolver.query(FINDER, null, null, null, null));
        // The launch call still answers, under "intent".
        Bundle launch = resolver.call(FINDER, "getAppLaunchIntent", null, null);
        assertEquals(SearchResultActivity.class.getName(), ((Intent) launch.getParcelable("intent")).getComponent().getClassName());
    }
}
