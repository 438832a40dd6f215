/*
 * Turns a result string into a CharSequence with each occurrence of the search query coloured.
 * highlightText picks a path. On Samsung devices it first tries span-based highlighting, which
 * splits the query on spaces and adjusts each word through a platform prefix lookup. If that
 * attempt throws any Error or Exception, or on other devices, it wraps matches in HTML bold and
 * font tags and parses them with HtmlCompat. Both paths take the highlight colour from the same
 * colour resource.
 */
package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.text.HtmlCompat;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.util.Util;

import app.support2.AppUtils;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Util class for highlighting text according to search query
 */
public class TextHighlightUtil {
    private static final String TAG = "Popcorn_TextHighlightUtil";
    /**
     * Caps how far the Samsung path scans for each query word: once 200 characters of the text
     * have been consumed, later matches of that word stay plain.
     */
    private static final int SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT = 200;

    /**
     * Method to highlight text according to search query and return CharSequence
     */
    public static CharSequence highlightText(Context context, String query, String originalText) {
        SearchLog.i(TAG, "highlightText: search: " + query + " OriginalText: " + originalText);
        // The catches cover NoSuchMethodError, which highlightTextSamsung throws itself on an
        // empty prefix result, and then any other Error or Exception. A failure in the span path
        // therefore ends in the HTML result rather than escaping to the caller.
        if (Util.isSamsungDevice()) {
            try {
                return highlightTextSamsung(context, query, originalText);
            } catch (NoSuchMethodError e) {
                SearchLog.ew(TAG, "NoSuchMethodError");
                return highlightTextNonSamsung(context, query, originalText);
            } catch (Error e) {
                SearchLog.ew(TAG, "highlightTextSamsung ERROR");
                return highlightTextNonSamsung(context, query, originalText);
            } catch (Exception e) {
                SearchLog.ew(TAG, "highlightTextSamsung Exception");
                return highlightTextNonSamsung(context, query, originalText);
            }
        }
        return highlightTextNonSamsung(context, query, originalText);
    }

    /**
     * Non Samsung devices implementation
     * Method to highlight the string according to search query and return CharSequence
     *
     * @param context : Context from view
     * @param query   : User query
     * @return CharSequence
     */
    private static CharSequence highlightTextNonSamsung(Context context, String query, String originalText) {
        SearchLog.i(TAG, "highlightTextNonSamsung: search: " + query + " OriginalText: " + originalText);
        // Masking with 0xFFFFFF drops the alpha byte so the colour fits the six-digit HTML form,
        // e.g. 0xFF336699 becomes "#336699".
        String hexColor = String.format("#%06X", (0xFFFFFF & context.getResources().getColor(R.color.search_highlight_color)));
        // Pattern.quote makes regex characters in the query match literally, and (?i) ignores
        // case. $1 reinserts the matched text as it appeared, so "Bat" in "Battery" keeps its
        // capital inside the tags.
        String htmlString = originalText.replaceAll(String.format("(?i)(%s)", Pattern.quote(query)), String.format("<b><font face='sec-roboto-light' color='%s'>$1</font></b>", hexColor));
        Spanned highlightedText = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY);
        return highlightedText;
    }

    /**
     * Samsung devices implementation
     * Method to highlight the string according to search query and return CharSequence
     *
     * @param context : Context from view
     * @param query   : User query
     * @return CharSequence : highlighted string
     */
    private static SpannableString highlightTextSamsung(Context context, String query, String originalText) throws NoSuchMethodError {
        SearchLog.i(TAG, "highlightTextSamsung: search: " + query + " OriginalText: " + originalText);
        SpannableString spannableString = new SpannableString(originalText);
        StringTokenizer tokenizer = new StringTokenizer(query, " ");
        TextPaint textPaint = new TextPaint();
        // The paint is only handed to AppUtils.getPrefixChar; the colour seen on screen comes from
        // the search_highlight_color spans.
        textPaint.setColor(context.getResources().getColor(R.color.search_item_text_color));

        // Each space-separated word of the query is matched on its own, so "noise control"
        // highlights both words wherever they occur, in any order.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            String contrastText = originalText;
            int subStrLength = 0;
            int startOffset, endOffset;
            do {
                char[] chars = AppUtils.getPrefixChar(textPaint, contrastText, token.toCharArray());
                // An empty array means the platform lacks the method; that falls back to HTML.
                if (chars != null && chars.length == 0) {
                    throw new NoSuchMethodError("semGetPrefixCharForSpan");
                }
                // A null result keeps the word as typed. A non-empty array replaces it, and the
                // replacement carries into later passes for this word.
                if (chars != null) {
                    token = new String(chars);
                }
                // Case-insensitive matching is used only when lowercasing keeps the length. Only
                // then do offsets found in the lowercased copy point to the same characters of the
                // original; otherwise the match is case-sensitive.
                if (contrastText.length() == contrastText.toLowerCase().length()) {
                    startOffset = contrastText.toLowerCase().indexOf(token.toLowerCase());
                } else {
                    startOffset = contrastText.indexOf(token);
                }
                endOffset = startOffset + token.length();
                SearchLog.i(TAG, "contrast word: " + query + " token: " + token + " startOffset: " + startOffset + " endOffset: " + endOffset);
                if (startOffset < 0) {
                    break;
                }
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.search_highlight_color));
                // Offsets are relative to the remaining tail, so subStrLength, the count of
                // characters already cut away, shifts them back onto the full text. Tracing
                // "abcab" with word "ab": the first pass spans 0..2 and cuts 2, leaving "cab"; the
                // second finds 1..3 there and spans 3..5.
                spannableString.setSpan(fcs, startOffset + subStrLength, endOffset + subStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subStrLength += endOffset;
                contrastText = contrastText.substring(endOffset);
            } while (contrastText.toLowerCase().contains(token.toLowerCase()) && subStrLength < SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT);
        }
        return spannableString;
    }
}
