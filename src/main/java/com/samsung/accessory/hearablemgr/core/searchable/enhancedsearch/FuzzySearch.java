/*
 * Matches a query against words or objects by edit distance. search and searchUnordered turn each
 * object into a lowercase string through the SearchAdapter and keep those whose distance from
 * LevenshteinSearch.editDistanceSubstring is small relative to the query length; search then
 * orders the hits with ResultComparator. findCandidate decides how a typed query should be used
 * against a word set: unchanged when it matches, replaced by a one-edit correction, or flagged for
 * fuzzy search. It returns that decision as a CandidateWord.
 */
package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

import com.samsung.accessory.hearablemgr.core.searchable.util.JapaneseCharacter;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class FuzzySearch {
    private static final String TAG = "Popcorn_FuzzySearch";

    public static <T> List<ResultWrapper<T>> search(String query, Collection<T> set, SearchAdapter<T> adapter) {
        List<ResultWrapper<T>> results = searchUnordered(query, set, adapter);
        Collections.sort(results, new ResultComparator<T>());
        return results;
    }
    public static <T> List<ResultWrapper<T>> searchUnordered(String query, Collection<T> set, SearchAdapter<T> adapter) {
        List<ResultWrapper<T>> results = new ArrayList<ResultWrapper<T>>();
        // Queries under three characters never get a result, so searchUnordered returns an empty
        // list for them.
        int searchSize = query.length();
        query = query.toLowerCase();
        for(T obj : set) {
            String source = adapter.convertToString(obj).toLowerCase();
            int sourceSize = source.length();
            LevenshteinSearch.Result result = null;
            if(searchSize >= 3) {
                result = LevenshteinSearch.editDistanceSubstring(source, query, sourceSize, searchSize);
            }
            // A hit needs the distance divided by the query length to be below 0.2; the length
            // used is taken from the query before lowercasing.
            if((result != null) && (result.distance / searchSize < 0.2)) {
                // The distance is rounded to a whole number because ResultComparator compares it
                // with Integer.compare.
                results.add(new ResultWrapper<T>(obj, source, Math.round(result.distance), result.kmpIndex));
            }
        }
        
        return results;
    }

    /**
     * Orders by smaller distance, then by smaller kmpIndex, then by the wrappers' toString, so
     * hits with equal scores still get a fixed order.
     */
    private static class ResultComparator<T> implements Comparator<ResultWrapper<T>> {

        @Override
        public int compare(ResultWrapper<T> o1, ResultWrapper<T> o2) {
            int distComp = Integer.compare(o1.getDistance(), o2.getDistance());
            if(distComp == 0) {
                distComp = Integer.compare(o1.getKMPIndex(), o2.getKMPIndex());
                if(distComp == 0) {
                    distComp = o1.toString().compareTo(o2.toString());
                }
            }
            return distComp;
        }
        
    }

    /**
     * Outcome of findCandidate: query is the string to search with, typoError marks a one-edit
     * replacement, and fuzzySearch marks that no word matched.
     */
    public static class CandidateWord {
        private String query;
        private boolean typoError;
        private boolean fuzzySearch;

        public CandidateWord(String query, boolean typoError, boolean fuzzySearch) {
            this.query = query;
            this.typoError = typoError;
            this.fuzzySearch = fuzzySearch;
        }

        public boolean isTypoError() {
            return typoError;
        }

        public void setTypoError(boolean typoError) {
            this.typoError = typoError;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public boolean isFuzzySearch() {
            return fuzzySearch;
        }

        public void setFuzzySearch(boolean fuzzySearch) {
            this.fuzzySearch = fuzzySearch;
        }

        @Override
        public String toString() {
            return "CandidateWord{" +
                    "query='" + query + '\'' +
                    ", typoError=" + typoError +
                    ", fuzzySearch=" + fuzzySearch +
                    '}';
        }
    }

    /**
     * An exact match wins, then any word containing the query; the hiragana branch also tries the
     * katakana form at each step and never attempts an edit-distance correction.
     */
    public static <T> CandidateWord findCandidate(String query, HashSet<String> set) {
        SearchLog.d(TAG, "word list size " + set.size());
        int searchSize = query.length();
        query = query.toLowerCase();
        List<String> fuzzyWord = new ArrayList<>();
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            String katakana = JapaneseCharacter.convertHiraganaToKatakana(query).toLowerCase();
            if(set.contains(query))
                return new CandidateWord(query, false, false);

            if(set.contains(katakana))
                return new CandidateWord(katakana, false, false);

            // For each word the hiragana form is checked before the katakana form, but the pass
            // stops at the first word matching either, so which form comes back depends on set
            // iteration order.
            for (String word : set) {
                if (word.contains(query)) {
                    fuzzyWord.clear();
                    return new CandidateWord(query, false, false);
                } else if (word.contains(katakana)) {
                    fuzzyWord.clear();
                    return new CandidateWord(katakana, false, false);
                }
            }
        } else {
            if(set.contains(query))
                return new CandidateWord(query, false, false);

            // A containing word returns at once even after a typo candidate was found earlier, so
            // substring matches beat one-edit corrections; an empty query is contained in every
            // word and comes back unchanged.
            for(String word : set) {
                if (word.contains(query)) {
                    fuzzyWord.clear();
                    return new CandidateWord(query, false, false);
                }

                // Only the first word at edit distance exactly 1 is kept; HashSet order is
                // unspecified, so when several words qualify, which one is chosen is not defined.
                if(fuzzyWord.isEmpty()) {
                    int distance = LevenshteinSearch.editDistAbs(word, query, word.length(), searchSize);
                    if (distance == 1) {
                        fuzzyWord.add(word);
                    }
                }
            }
        }
        if (!fuzzyWord.isEmpty()) {
            return new CandidateWord(fuzzyWord.get(0), true, false);
        }
        // Nothing matched, so the lowercased query is returned with fuzzySearch set and typoError
        // clear.
        return new CandidateWord(query, false, true);
    }
}
