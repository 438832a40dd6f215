/*
 * Debounces widget refreshes. Each call records an action string and schedules a widget update
 * UPDATE_MILLIS later on one shared Timer. It cancels the update still pending for the same key,
 * so a burst of calls yields one refresh. The global action uses static fields, while per-class
 * actions live in actionMap and taskMap under the actionMap lock.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WidgetActionUpdateTimer {
    private static final String TAG = "Popcorn_WidgetActionUpdateTimer";
    private static TimerTask timerTask;
    /**
     * Shared by both overloads, so every scheduled refresh runs in turn on this Timer's single
     * background thread, not on the caller's thread.
     */
    private static final Timer timer = new Timer();
    private static String action;
    private static final HashMap<Class<?>, String> actionMap = new HashMap<>();
    private static final HashMap<Class<?>, TimerTask> taskMap = new HashMap<>();
    private static final int UPDATE_MILLIS = 2*1000;

    // Remembers the action and refreshes the widgets once it has been idle for UPDATE_MILLIS.

    public static void action(String action){
        WidgetActionUpdateTimer.action = action;
        // Calls to this overload share a single pending task; each class passed to the other
        // overload has its own pending task.
        if(timerTask!=null){
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG,"run() "+WidgetActionUpdateTimer.action);
                // Cleared before the refresh, so getAction() called during updateWidgetProvider
                // returns null.
                WidgetActionUpdateTimer.action = null;
                WidgetUtil.updateWidgetProvider(Application.getContext());
            }
        };
        timer.schedule(timerTask,UPDATE_MILLIS);
    }

    public static void action(Class<?> cls, String action){
        synchronized (actionMap) {
            actionMap.put(cls, action);
            TimerTask pending = taskMap.get(cls);
            if(pending!=null){
                pending.cancel();
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG,"run() "+action);
                    synchronized (actionMap) {
                        // A task may already be running when a newer one replaces it. This
                        // identity check keeps the older task from wiping the newer task's action
                        // and map entry.
                        if (taskMap.get(cls) == this) {
                            actionMap.put(cls, null);
                            taskMap.remove(cls);
                        }
                    }
                    // Runs outside the lock, so a slow widget update does not block new action
                    // calls.
                    WidgetUtil.updateWidgetProvider(Application.getContext(), cls);
                }
            };
            taskMap.put(cls, task);
            timer.schedule(task,UPDATE_MILLIS);
        }
    }

    public static String getAction(){
        return action;
    }

    /**
     * Returns null for a class never passed to action, and again once that class's task has run.
     */
    public static String getAction(Class<?> cls){
        try{
            synchronized (actionMap) {
                return actionMap.get(cls);
            }
        }catch (NullPointerException e){
        }
        return null;
    }
}
