/*
 * Two strings defaulting to empty; toString joins them with one space.
 */
package suggestion;

public final class SuggestionPair {
    @Override
    public final String toString() {
        return this.first + " " + this.second;
    }

    public String first = "";
    public String second = "";
}
