package tasks;

/**
 * The clock timeouts are measured on.
 */
public final class DefaultTimeUnits {

    public static final DefaultTimeUnits INSTANCE = new DefaultTimeUnits();
}
