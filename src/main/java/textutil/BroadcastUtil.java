package textutil;

/**
 * The plug-in receiver builds its messages with the string helpers of app.command.FragmentUtils
 * under this name.
 */
public abstract class BroadcastUtil extends app.command.FragmentUtils {
}
