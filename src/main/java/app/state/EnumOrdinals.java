package app.state;

/**
 * The fit test's name for app.util.Enums: the position, counted from 0, of a state counted from 1.
 */
public final class EnumOrdinals extends app.util.Enums {
    private EnumOrdinals() {
    }
}
