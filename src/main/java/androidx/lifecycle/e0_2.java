package androidx.lifecycle;

/**
 * The whole app's lifecycle (the served ProcessLifecycleOwner) as its delayed pause check reads
 * it: g and h count the started and resumed screens, i and j say whether pause and stop have gone
 * out, and l is the lifecycle they go out on. o is the one instance.
 */
public final class e0_2 {
    public static final e0_2 o = new e0_2();
    public int g;
    public int h;
    public boolean i;
    public boolean j;
    public final LifecycleRegistry l = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
}
