package collection;

import androidx.collection.LongSparseArray;

/**
 * Values kept per item id.
 */
public class CompactArray extends LongSparseArray<Object> {
}
