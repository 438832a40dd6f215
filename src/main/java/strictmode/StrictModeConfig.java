package strictmode;

/**
 * The policy fragments follow when none was set for them: violations are only logged.
 */
public final class StrictModeConfig {
    public static Policy defaultPolicy = new Policy(false);
}
