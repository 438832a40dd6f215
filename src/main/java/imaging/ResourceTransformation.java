package imaging;

import app.load.Transformation;

/**
 * A frame transformation that works on the decoded resource itself.
 */
public interface ResourceTransformation extends Transformation {
}
