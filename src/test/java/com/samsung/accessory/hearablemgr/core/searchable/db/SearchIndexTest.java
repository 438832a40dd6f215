package com.samsung.accessory.hearablemgr.core.searchable.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.popcorn.live.SearchUtil;

/** The settings search index that the app builds at its start from search_db.xml. */
@RunWith(AppTestRunner.class)
public class SearchIndexTest {
    private static final Uri INDEX = Uri.parse("content://com.samsung.android.SM-R175.searchprovider/prefs_index");

    /**
     * Waits until the index rebuilds that the start queued on the helper's single thread are done.
     */
    public static void awaitIndex() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Executor executor = ReflectionHelpers.getField(SearchProviderOperationHelper.getInstance(), "executor");
        executor.execute(done::countDown);
        assertTrue(done.await(15, TimeUnit.SECONDS));
    }

    private static List<String> titles(String selection, String... args) {
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(INDEX, new String[]{"title"}, selection, args, null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    @Test
    public void indexIsBuiltAtStartAndAQueryByWordReturnsItsSettings() throws Exception {
        awaitIndex();
        assertEquals(List.of("Block touches", "Touch controls"), titles("title LIKE ?", "%touch%"));
        assertEquals(12, titles(null).size());
    }

    /** A locale change rebuilds the index: the old rows go before the new ones come in. */
    @Test
    public void localeChangeRebuildsTheIndexFromScratch() throws Exception {
        awaitIndex();
        ContentValues stale = new ContentValues();
        stale.put("title", "Stale");
        RuntimeEnvironment.getApplication().getContentResolver().insert(INDEX, stale);
        // The receiver that the start registered for it (the Application of the process's first test).
        SearchUtil.dbExecutor.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_LOCALE_CHANGED));
        awaitIndex();
        List<String> titles = titles(null);
        assertEquals(12, titles.size());
        assertFalse(titles.contains("Stale"));
    }

    /** A rebuild's bulk insert leaves the index open for a query that is still being read. */
    @Test
    public void bulkInsertLeavesAQueryBeingReadOpen() throws Exception {
        awaitIndex();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put("title", "Added");
        try (Cursor cursor = resolver.query(INDEX, new String[]{"title"}, null, null, null)) {
            resolver.bulkInsert(INDEX, new ContentValues[]{row});
            assertTrue(cursor.moveToFirst());
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unknownTableIsRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.query(Uri.parse("content://com.samsung.android.SM-R175.searchprovider/settings"), null, null, null, null);
    }
}
