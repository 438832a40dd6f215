/*
 * Adapts the platform's streaming JSON reader to BaseJsonReader: each method forwards to the
 * platform call of the same name and rewraps its checked IOException as the unchecked
 * JsonParseException, so parsers above read without try blocks.
 */
package json;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * BaseJsonReader over the platform's android.util.JsonReader.
 */
public class JsonReader extends BaseJsonReader {

    private final android.util.JsonReader reader;

    public JsonReader(Reader in) {
        reader = new android.util.JsonReader(in);
    }

    @Override
    public int peek() {
        try {
            // For example, a pending field name is the platform's NAME token, ordinal 4, so peek
            // returns 5; end of document, ordinal 9, returns 10.
            JsonToken token = reader.peek();
            // The platform's token order is the same as the numbering here, shifted by one.
            return token.ordinal() + 1;
        } catch (IOException e) {
            // The cause is kept, so the original I/O message stays in the stack trace.
            throw new JsonParseException(e);
        }
    }

    @Override
    public void beginArray() {
        try { reader.beginArray(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public void endArray() {
        try { reader.endArray(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public void beginObject() {
        try { reader.beginObject(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public void endObject() {
        try { reader.endObject(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public boolean hasNext() {
        try { return reader.hasNext(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public String nextName() {
        try { return reader.nextName(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public double nextDouble() {
        try { return reader.nextDouble(); } catch (IOException e) { throw new JsonParseException(e); }
    }

    @Override
    public void skipValue() {
        // Skips a whole value, nested arrays and objects included, which is how parsers drop keys
        // they don't read.
        try { reader.skipValue(); } catch (IOException e) { throw new JsonParseException(e); }
    }
}
