package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

/**
 * A notice version such as " 01.02.03" or "01.02.03", of which re-agreeing compares the major and
 * minor parts. Characters in front of the first digit are skipped; anything unparsable throws.
 */
public class LegalNoticeVersion {
    private final int mMajor;
    private final int mMinor;

    private LegalNoticeVersion(int major, int minor) {
        mMajor = major;
        mMinor = minor;
    }

    public static LegalNoticeVersion parse(String version) {
        String[] parts = version.replaceFirst("^\\D+", "").split("\\.");
        return new LegalNoticeVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }
}
