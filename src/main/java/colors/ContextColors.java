package colors;

/**
 * Same colour lookup as compat.ContextColors, under the name this package's callers use.
 */
public class ContextColors extends compat.ContextColors {
}
