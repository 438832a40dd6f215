package util;

/**
 * A set kept in one open-addressed array: a key sits at its spread hash masked to the table, or
 * at the next free slot after it. CompositeDisposable probes keys and mask itself and then calls
 * removeEntry.
 */
public final class OpenHashSet {
    public Object[] keys = new Object[16];
    public int mask = 15;
    public int size;

    static int mix(int hashCode) {
        int hash = hashCode * -1640531527;
        return hash ^ (hash >>> 16);
    }

    public boolean add(Object value) {
        Object[] slots = keys;
        int index = mix(value.hashCode()) & mask;
        while (slots[index] != null) {
            if (slots[index].equals(value)) {
                return false;
            }
            index = (index + 1) & mask;
        }
        slots[index] = value;
        // Grows at three quarters full, so a probe always reaches an empty slot.
        if (++size >= slots.length * 3 / 4) {
            rehash();
        }
        return true;
    }

    private void rehash() {
        Object[] old = keys;
        keys = new Object[old.length * 2];
        mask = keys.length - 1;
        size = 0;
        for (Object key : old) {
            if (key != null) {
                add(key);
            }
        }
    }

    /**
     * Empties the slot and moves later keys of the same probe chain back, so none of them is cut
     * off from its home slot by the gap.
     */
    public boolean removeEntry(int index, int mask, Object[] keys) {
        size--;
        while (true) {
            int last = index;
            Object current;
            while (true) {
                index = (index + 1) & mask;
                current = keys[index];
                if (current == null) {
                    keys[last] = null;
                    return true;
                }
                int home = mix(current.hashCode()) & mask;
                // The key may fill the gap only when its home slot is not between the gap and it.
                if (last <= index ? (last >= home || home > index) : (last >= home && home > index)) {
                    break;
                }
            }
            // The moved key's old slot is the new gap.
            keys[last] = current;
        }
    }
}
