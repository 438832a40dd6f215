package solver;

import java.util.ArrayList;

/**
 * The layout solver's equations. Sides pinned to a fixed position are solved as they are added.
 */
public class EquationSystem {

    /** The position of one anchor. */
    public static final class Variable {
        public final Object anchor;
        public int value;

        public Variable(Object anchor) {
            this.anchor = anchor;
        }
    }

    public final ArrayList<Variable> variables = new ArrayList<>();

    public Object createVariable(Object anchor) {
        Variable variable = new Variable(anchor);
        variables.add(variable);
        return variable;
    }

    /** Fixes the variable at value. */
    public void addEquality(Object variable, int value) {
        ((Variable) variable).value = value;
    }
}
