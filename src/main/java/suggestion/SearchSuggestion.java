/*
 * Mutable record of suggestion fields; toString joins only first, second and third with spaces, so
 * "a", "b", "" gives "a b ".
 */
package suggestion;

public final class SearchSuggestion {
    @Override
    public final String toString() {
        return this.first + " " + this.second + " " + this.third;
    }

    public int count;
    public boolean enabled;
    public String fifth = "";
    public int kind;
    public String label;
    public int position;
    public int priority;
    public String sixth;
    public String tag;
    public String second = "";

    public String first = "";
    public String third = "";
    public String fourth;
}
