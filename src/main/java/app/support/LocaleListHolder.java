package app.support;

/**
 * Exposes a held locale list as a plain Object for comparison.
 */
public interface LocaleListHolder {
    Object getLocaleList();
}
