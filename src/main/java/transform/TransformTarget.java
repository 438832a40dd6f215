package transform;

/**
 * Something a transform is applied to at a point.
 */
public interface TransformTarget {
}
