/*
 * Static helpers that build strings with StringBuilder, pass some of the results to e_2.r, and map
 * small integer codes to names or actions. The view helpers work as a chain: getFinalState turns a
 * View's alpha and visibility into a state code of 2, 3 or 4, finalStateName gives names to those
 * codes, and applyVisibilityChange applies a code to a view. Several lookups accept only a fixed
 * range of codes and throw NullPointerException, through throw null, for any other code.
 */
package app.command;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v_2;

import com.bumptech.glide.e_2;

import java.util.HashMap;

import common.BroadcastUtil;
import items.Item;

public abstract class FragmentUtils {
    /**
     * The message is str followed by the throwable's toString, logged at error level under tag
     * str2; logException just forwards here.
     */
    public static void logError(String str, Throwable th, String str2) {
        Log.e(str2, new StringBuilder(str).append(th).toString());
    }

    public static void logException(String str, Throwable th, String str2) {
        logError(str, th, str2);
    }

    public static void logBoolean(String str, boolean value, String str2) {
        e_2.r(str2, new StringBuilder(str).append(value).toString());
    }

    /**
     * The caller's builder is changed in place, so it still holds the appended int after the call.
     */
    public static void appendIntAndLog(StringBuilder str, int value, String str2) {
        str.append(value);
        e_2.r(str2, str.toString());
    }

    public static void appendAndLog(StringBuilder str, int value, String str2) {
        appendIntAndLog(str, value, str2);
    }

    public static void appendAndLog(StringBuilder str, String value, String str2) {
        appendStringAndLog(str, value, str2);
    }

    public static void nothing() {
    }

    public static void appendStringAndLog(StringBuilder str, String value, String str2) {
        str.append(value);
        e_2.r(str2, str.toString());
    }

    /**
     * Code 1 detaches the view from its parent, if it has one; 2 sets VISIBLE, 3 sets GONE and 4
     * sets INVISIBLE. Code 0 throws NullPointerException and any other code does nothing. Verbose
     * FragmentManager logging happens only when that tag is loggable.
     */
    public static final void applyVisibilityChange(int i, View view) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (i2 == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(0);
            return;
        }
        if (i2 == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
        } else {
            if (i2 != 3) {
                return;
            }
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }
            view.setVisibility(4);
        }
    }

    /**
     * Maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3, matching the names in
     * finalStateName; any other input throws IllegalArgumentException.
     */
    public static int mapVisibilityToState(int i) {
        if (i == 0) {
            return 2;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 8) {
            return 3;
        }
        throw new IllegalArgumentException(BroadcastUtil.concat("Unknown visibility ", i));
    }

    /**
     * A view that is VISIBLE but fully transparent counts as INVISIBLE: alpha 0.0 with visibility
     * 0 gives 4, while alpha 0.5 with visibility 0 gives 2.
     */
    public static int getFinalState(View view) {
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : mapVisibilityToState(view.getVisibility());
    }

    /**
     * The builder receives the action before any check. getClass() then throws
     * NullPointerException when the action is null, so a null action is never returned.
     */
    public static String logIntentAction(Intent intent, StringBuilder sb, String str) {
        sb.append(intent.getAction());
        e_2.r(str, sb.toString());
        String action = intent.getAction();
        action.getClass();
        return action;
    }

    public static void logStringPair(String str, String str2, String str3) {
        e_2.r(str3, new StringBuilder(str).append(str2).toString());
    }

    public static String concatUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concatFragment(String str, v_2 fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String appendTwo(StringBuilder str, String str2, String str3) {
        str.append(str2);
        str.append(str3);
        return str.toString();
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static void logInt(String str, int i, String str2) {
        e_2.r(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * This is plain int addition, so the sum wraps on overflow: Integer.MAX_VALUE plus 1, 0 and 0
     * gives Integer.MIN_VALUE.
     */
    public static int sumFour(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static StringBuilder buildIntPair(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildIntSuffix(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder buildStringPair(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * Any non-null argument throws ClassCastException and null returns normally; the Parcelable
     * and Item variants keep the same rule.
     */
    public static void requireNullObject(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullItem(Item item) {
        if (item != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The first builder keeps the appended text. The returned builder is a new one holding only
     * newStr2, so the caller can go on with a fresh message.
     */
    public static StringBuilder appendAndReset(StringBuilder str, String newStr, String str2, String newStr2) {
        str.append(newStr);
        e_2.r(str2, str.toString());
        return new StringBuilder(newStr2);
    }

    /**
     * Long keys are autoboxed, and a later put with an equal key overwrites the earlier value:
     * keys 5, 5, 6 leave two entries, with val1 under 5.
     */
    public static void putThreeEntries(
            long key0, HashMap map, Integer val0,
            long key1, Integer val1,
            long key2, Integer val2
    ) {
        map.put(key0, val0);
        map.put(key1, val1);
        map.put(key2, val2);
    }

    /**
     * Codes 1 to 3 give NONE, ADDING and REMOVING; any other code gives the literal string "null",
     * not a null reference.
     */
    public static String transitionName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    public static String finalStateName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * Codes 1 to 10 map in order from NONE through START and the permission and
     * notification-access steps to STATE_DONE; any other code gives the string "null".
     */
    public static String setupStepName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? "null" : "STATE_DONE" : "CHECK_NOTIFICATION_ACCESS_DONE" : "CHECK_NOTIFICATION_ACCESS_ING" : "CHECK_NOTIFICATION_ACCESS" : "CHECK_CDM_DONE" : "CHECK_PERMISSIONS_DONE" : "CHECK_PERMISSIONS_ING" : "CHECK_PERMISSIONS" : "START" : "NONE";
    }

    /**
     * Only 1 and 2 are accepted; other codes throw NullPointerException, as isAllowed does outside
     * 1 to 5 and methodName does outside 1 and 2.
     */
    public static String targetName(int i) {
        if (i == 1) {
            return "dvc";
        }
        if (i == 2) {
            return "uix";
        }
        throw null;
    }

    /**
     * Codes 1, 2 and 3 give false; 4 and 5 give true.
     */
    public static boolean isAllowed(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return true;
        }
        throw null;
    }

    public static String methodName(int i) {
        if (i == 1) {
            return "GET";
        }
        if (i == 2) {
            return "POST";
        }
        throw null;
    }
}
