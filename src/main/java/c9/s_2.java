package c9;

/**
 * The step that failed on its value.
 */
public class s_2 {
}
