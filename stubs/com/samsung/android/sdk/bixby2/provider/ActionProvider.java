package com.samsung.android.sdk.bixby2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.sdk.bixby2.action.ActionHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the voice assistant SDK's entry into the app, which is not served. The assistant
 * calls this provider with the action id as the method and the spoken parameters as extras; the
 * handler the app registered for that id runs, and its answer comes back under "result". An
 * action with no handler, or a handler that does not answer, gives no "result".
 */
public class ActionProvider extends ContentProvider {
    private static final HashMap<String, ActionHandler> sHandlers = new HashMap<>();

    public static void addActionHandler(String actionId, ActionHandler handler) {
        sHandlers.put(actionId, handler);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        ActionHandler handler = sHandlers.get(method);
        if (handler == null) {
            return answer;
        }
        HashMap<String, ArrayList<String>> values = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                ArrayList<String> list = new ArrayList<>();
                list.add(String.valueOf(extras.get(key)));
                values.put(key, list);
            }
        }
        Bundle params = new Bundle();
        params.putSerializable("params", values);
        handler.executeAction(getContext(), method, params, result -> answer.putString("result", result));
        return answer;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
