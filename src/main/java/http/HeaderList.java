package http;

import java.util.ArrayList;
import java.util.Iterator;

import util.ValuePair;

/**
 * The headers of a request as alternating names and values: "a", "1", "b", "2" holds a:1 and
 * b:2. Iterating gives each header as a (name, value) pair, in order.
 */
public final class HeaderList implements Iterable<ValuePair> {
    public final String[] namesAndValues;

    public HeaderList(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    @Override
    public Iterator<ValuePair> iterator() {
        ArrayList<ValuePair> headers = new ArrayList<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            headers.add(new ValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        return headers.iterator();
    }
}
