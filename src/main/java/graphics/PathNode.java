package graphics;

import java.util.Arrays;

/**
 * One command of SVG path data: its letter, such as 'M' or 'c', and its numbers.
 */
public class PathNode {

    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        this.type = other.type;
        this.params = Arrays.copyOf(other.params, other.params.length);
    }
}
