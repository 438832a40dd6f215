package json;

/**
 * Streaming reader for animation JSON. Tokens are numbered from 1: 1 begin array, 2 end array,
 * 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of document.
 * Read failures surface as JsonParseException.
 */
public abstract class BaseJsonReader {

    public abstract int peek();

    public abstract void beginArray();

    public abstract void endArray();

    public abstract void beginObject();

    public abstract void endObject();

    public abstract boolean hasNext();

    public abstract String nextName();

    public abstract double nextDouble();

    public abstract void skipValue();
}
