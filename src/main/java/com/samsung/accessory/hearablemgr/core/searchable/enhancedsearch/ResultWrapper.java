package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

/**
 * A fuzzy match: the matched object with the text it was matched in, its edit distance to the
 * query and where in the text the match lies.
 */
public class ResultWrapper<T> {
    private final T mainObject;
    private final String source;
    private final int distance;
    private final int kmpIndex;

    public ResultWrapper(T mainObject, String source, int distance, int kmpIndex) {
        this.mainObject = mainObject;
        this.source = source;
        this.distance = distance;
        this.kmpIndex = kmpIndex;
    }

    public T getMainObject() {
        return mainObject;
    }

    public int getDistance() {
        return distance;
    }

    public int getKMPIndex() {
        return kmpIndex;
    }

    @Override
    public String toString() {
        return source;
    }
}
