package json;

/**
 * Thrown when animation JSON can't be read or does not have the shape a parser expects.
 * Unchecked, so value parsers can declare their own exception types.
 */
public class JsonParseException extends RuntimeException {

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
