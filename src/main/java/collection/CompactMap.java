package collection;

import androidx.collection.ArrayMap;

/**
 * Values kept per view or per transition name.
 */
public class CompactMap extends ArrayMap<Object, Object> {
}
