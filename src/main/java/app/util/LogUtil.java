package app.util;

/**
 * The log helpers of app.command.FragmentUtils under the name the notification list uses.
 */
public abstract class LogUtil extends app.command.FragmentUtils {
}
