package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

import seccompat.android.util.Log;

/**
 * This is a class for navigation between activities and fragments
 */
public abstract class Navigator {
    private final static String TAG = "Popcorn_Navigator";

    /**
     * Interface for intent handling
     */
    public interface IntentHandler {
        void addDataToIntent(Intent intent);
    }

    /**
     * Method to navigate to the Search activity
     *
     * @param context Context
     */
    public static void startSearchActivity(Context context) {
        // The context must be an Activity or this cast throws. The result comes back to that
        // activity with request code 77.
        Intent intent = new Intent(context, SearchResultActivity.class);
        ((Activity) context).startActivityForResult(intent, SearchUtil.SEARCH_RESULT_ACTIVITY_REQUEST_CODE);

    }

    /**
     * Method to navigate to the Fragment and Add items details to intent to pass in sub items of second level activity
     *
     * @param context       : Application context
     * @param fragmentClass : Fragment class type to navigate
     * @param handler       :Add items details to intent for second level activity
     * @param addNewTask    : Mention if the task needs to start with new task
     */
    public static void startSearchFragment(Context context, Class fragmentClass, IntentHandler handler, boolean addNewTask) {
        context.startActivity(getFragmentIntentHandler(context, fragmentClass, handler, addNewTask));
    }

    /**
     * will return the intent handler for the second level fragment
     *
     * @param context       : Application context
     * @param fragmentClass : Fragment class type to navigate
     * @param handler       :Add items details to intent for second level activity
     * @param addNewTask    : Mention if the task needs to start with new task
     * @return:Intent to navigate to fragment class
     */
    private static Intent getFragmentIntentHandler(Context context, Class fragmentClass, IntentHandler handler, boolean addNewTask) {
        // Every fragment is hosted by TipsAndUserManualActivity. The "class" extra names the
        // fragment it should show.
        Intent intent = new Intent(context, TipsAndUserManualActivity.class);
        intent.putExtra("class", fragmentClass.getName());
        SearchLog.d(TAG,"fragmentClass.getName() : "+fragmentClass.getName());
        // NO_USER_ACTION keeps this launch from counting as the user leaving the calling activity,
        // so its onUserLeaveHint is not called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (addNewTask) {
            // NEW_TASK is required when context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The handler runs last, so extras it puts under the same keys replace the ones set above.
        if (handler != null) {
            handler.addDataToIntent(intent);
        }
        return intent;
    }

    /**
     * This is for launching an activity
     * @param context       : Application context
     * @param activityClass : Activity to navigate
     */
    public static void startSearchActivity(Context context, Class activityClass, IntentHandler intentHandler) {
        // This path always adds NEW_TASK.
        context.startActivity(getActivityIntent(context, activityClass, intentHandler, true));
    }

    /**
     * will return the intent handle for the second level activity
     *
     * @param context       : Application context
     * @param secondLvlClass : activity class type to navigate
     * @param handler       :Add items details to intent for second level activity
     * @param addNewTask    : Mention if the task needs to start with new task
     * @return:Intent to navigate to activity class
     */
    private static Intent getActivityIntent(Context context, Class secondLvlClass, IntentHandler handler, boolean addNewTask) {
        Log.d(TAG, "getSecondLvlIntent");
        Intent intent = new Intent(context, secondLvlClass);
        // Here "class" carries the activity's own name, under the same key the fragment path uses.
        intent.putExtra("class", secondLvlClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (addNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (handler != null) {
            handler.addDataToIntent(intent);
        }
        return intent;
    }

    /**
     * Marks the launch as coming from search and passes the clicked item's id. NEW_TASK is always
     * set, so any Context works.
     */
    public static void startSearchActivityWithClickID(Context context, Class searchClass, String clickId) {
        Intent intent = new Intent(context, searchClass);
        Bundle bundle = new Bundle();
        bundle.putBoolean("launch_type_search", true);
        bundle.putString("click_id", clickId);
        intent.putExtras(bundle);
        intent.putExtra("class", searchClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
