package composition;

/**
 * One loaded animation. Its parsed keyframes keep a reference to it, so values can later be
 * tied to the animation they came from.
 */
public class Composition {
}
