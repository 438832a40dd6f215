package d2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the newer lottie's LottieTask (not served): the listeners told of success (a) and
 * of failure (b), and the result d once the task has one.
 */
public final class c0_2 {
    public final Set<z_2> a = new LinkedHashSet<>(1);
    public final Set<z_2> b = new LinkedHashSet<>(1);
    public volatile b0_2 d;
}
