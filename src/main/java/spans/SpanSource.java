package spans;

/**
 * What makes the emoji spans of a text.
 */
public interface SpanSource {
}
