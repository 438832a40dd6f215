package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

/**
 * Gives the text of an object that FuzzySearch matches the query against.
 */
public interface SearchAdapter<T> {
    String convertToString(T obj);
}
