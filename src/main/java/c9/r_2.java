package c9;

/**
 * The value a failed step was given.
 */
public class r_2 {
}
