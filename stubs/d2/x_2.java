package d2;

import java.util.concurrent.Semaphore;

/**
 * Stand-in for the newer lottie's LottieDrawable (not served), with the parts its progress
 * update uses: the lock O that drawing and updating share, the composition's layer u and the
 * animator h whose value the layer follows.
 */
public final class x_2 {
    public final Semaphore O = new Semaphore(1);
    public l2.c_2 u;
    public p2.e_2 h;
}
