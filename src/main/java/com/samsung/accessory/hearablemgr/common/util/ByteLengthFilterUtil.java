/*
 * Limits the text in an editable field by the number of bytes its String form encodes to with the
 * default charset, rather than by the number of characters. For each edit it works out how many
 * bytes are still free once the replaced range is removed. It then accepts the inserted text
 * unchanged, rejects it, or cuts it to the longest prefix that fits.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import seccompat.android.util.Log;

public class ByteLengthFilterUtil implements InputFilter {
    private static final String TAG = "Popcorn_ByteLengthFilterUtil";
    private int maxBytes;

    public ByteLengthFilterUtil(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source starting at 0, as for a plain deletion, passes through, because
        // returning null keeps the proposed change.
        if (start == 0 && end == 0) {
            return null;
        }

        Log.d(TAG, "filter - source : " + source + ", start : " + start + ", end : " + end
                + ", dest :" + dest + ", dstart " + dstart + ",dend : " + dend);

        // keep is the number of free bytes. For example, with maxBytes 10 and dest "abcdef" with
        // nothing replaced, keep = 10 - (6 - 0) = 4.
        int keep = maxBytes - (getByteLength(dest) - getByteLength(dest.subSequence(dstart, dend)));
        Log.d(TAG, "filter - keep : " + keep + ", maxBytes : " + maxBytes
                + ", getByteLength(" + "dest) : " + getByteLength(dest)
                + ", dest.subSequence(dstart, dend) :" + dest.subSequence(dstart, dend)
                + ", getByteLength(" + "dest.subSequence(dstart, dend)) "
                + getByteLength(dest.subSequence(dstart, dend)));
        if (keep <= 0) {
            return "";
        } else if (keep >= getByteLength(source)) {
            Log.d(TAG, "filter - getByteLength(source) : " + getByteLength(source));
            return null;
        } else {
            Log.d(TAG, "filter - source.subSequence(start, end) : "
                    + source.subSequence(start, end));
            int fitEnd = start;
            // Grows the prefix one character at a time and takes a high surrogate together with
            // the character after it, so a pair is never split. With UTF-8, keep 4 and source
            // "ab한", "ab" takes 2 bytes and "ab한" takes 5, so the result is "ab".
            while (fitEnd < end) {
                int next = fitEnd + 1;
                if (Character.isHighSurrogate(source.charAt(fitEnd)) && next < end) {
                    next++;
                }
                if (getByteLength(source.subSequence(start, next)) > keep) {
                    break;
                }
                fitEnd = next;
            }
            return source.subSequence(start, fitEnd);
        }

    }

    /**
     * String.getBytes uses the default charset, which is UTF-8 on Android: 1 byte for ASCII and 3
     * bytes for Hangul. A failure is printed and counted as 0 bytes.
     */
    private int getByteLength(CharSequence text) {
        int res;
        try {
            res = text.toString().getBytes().length;
        } catch (Exception e) {
            e.printStackTrace();
            res = 0;
        }
        return res;
    }
}
