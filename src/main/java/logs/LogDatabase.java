/*
 * Opens or creates the SQLite file that holds analytics logs waiting to be sent.
 */
package logs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of analytics logs waiting to be sent, in table logs_v2.
 */
public class LogDatabase extends SQLiteOpenHelper {

    public LogDatabase(Context context) {
        super(context, "analytics_logs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses the ids of deleted rows, so _id keeps insertion order.
        db.execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
