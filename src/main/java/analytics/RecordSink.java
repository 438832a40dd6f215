/*
 * Stores each recorded event as a database row and then logs that event's payload size as data
 * usage under this sink's request code.
 */
package analytics;

import android.content.Context;

import app.popcorn.live.Callback;

import app.bluetooth.CommonUtils;

import popcorn.util.Record;

import tracking.AnalyticsService;

import db.RecordDao;

public final class RecordSink extends Callback {
    public final ListenerHost owner;
    public final int requestCode;

    public RecordSink(ListenerHost owner, int requestCode) {
        super();
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void recordEvent(String id, String data, String source) {
        AnalyticsService service = this.owner;
        RecordDao dao = (RecordDao) service.dao;
        long parsedId = Long.parseLong(id);
        // Only the exact source "dvc" gives type 1; any other source string gives type 2. The size
        // is logged as negative, so a data string of "abc" (3 bytes) records -3. Long.parseLong
        // throws NumberFormatException on a non-numeric id, and in that case nothing is inserted.
        int type = source.equals("dvc") ? 1 : 2;
        dao.insert(new Record(parsedId, data, type));
        Context context = (Context) service.context;
        int size = data.getBytes().length * -1;
        CommonUtils.recordDataUsage(context, requestCode, size);
    }
}
