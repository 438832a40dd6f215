package holder;

/**
 * A value with the tag of what it is, handed to code that takes either kind.
 */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
