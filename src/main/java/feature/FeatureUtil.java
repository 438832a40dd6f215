package feature;

/**
 * The device and feature checks of PopcornUtil, which it inherits, under the name the about,
 * tips and terms screens call them by.
 */
public abstract class FeatureUtil extends PopcornUtil {

    public static void removeTaskHistory2(String packageName) {
        removeTaskHistory(packageName);
    }
}
