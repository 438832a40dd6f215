/*
 * Holds an android LocaleList and implements LocaleListHolder, forwarding equals, hashCode and
 * toString to that list.
 */
package app.support;

import android.os.LocaleList;

public final class LocaleListWrapper implements LocaleListHolder {
    public final LocaleList mLocaleList;

    /**
     * The argument must be a LocaleList; any other type fails the cast with ClassCastException.
     */
    public LocaleListWrapper(Object obj) {
        this.mLocaleList = (LocaleList) obj;
    }

    @Override
    public final Object getLocaleList() {
        return this.mLocaleList;
    }

    public final boolean equals(Object obj) {
        // Compares against the list that another holder returns, so the argument must implement
        // LocaleListHolder.
        return this.mLocaleList.equals(((LocaleListHolder) obj).getLocaleList());
    }

    public final int hashCode() {
        return this.mLocaleList.hashCode();
    }

    public final String toString() {
        return this.mLocaleList.toString();
    }
}
