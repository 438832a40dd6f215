package platform;

/**
 * The about screens' name for the platform checks of feature.PopcornUtil (Samsung device,
 * TalkBack), which it inherits.
 */
public abstract class SystemUtil extends feature.PopcornUtil {
}
