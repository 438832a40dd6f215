package json;

import java.io.Reader;

/**
 * JsonReader of a response body, with how strictly it accepts non-standard JSON.
 */
public class JsonStreamReader extends JsonReader {

    /** 0 lenient, 1 legacy strict, 2 strict. */
    public int strictness;

    public JsonStreamReader(Reader in) {
        super(in);
    }
}
