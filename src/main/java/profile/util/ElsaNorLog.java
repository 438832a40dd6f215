/*
 * Routes log lines to android.util.Log under one fixed tag, with the caller's tag folded into the
 * message by formatTag. Debug lines are written only on eng builds; info and error lines are
 * always written.
 */
package profile.util;

import android.os.Build;
import android.util.Log;

import app.command.FragmentUtils;

public abstract class ElsaNorLog {
  /**
   * Read once at class load from Build.TYPE and compared case-insensitively.
   */
  public static final boolean debugBuild = "eng".equalsIgnoreCase(Build.TYPE);
  
  public static String formatTag(final String s) {
    return FragmentUtils.concatThree("[", s, "] ");
  }
  
  public static void logDebug(final String s, final String name) {
    if (ElsaNorLog.debugBuild) {
      Log.d("Popcorn_ElsaNor(B)", formatTag(s) + name);
    }
  }
  
  public static void logError(final String s, final String name) {
    Log.e("Popcorn_ElsaNor(B)", formatTag(s) + name);
  }
  
  public static void logInfo(final String s, final String name) {
    Log.i("Popcorn_ElsaNor(B)", formatTag(s) + name);
  }
}
