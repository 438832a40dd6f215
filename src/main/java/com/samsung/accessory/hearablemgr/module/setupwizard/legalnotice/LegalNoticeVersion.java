package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

/**
 * A notice version such as " 01.02.03" or "01.02.03": major, minor and patch. Characters in front
 * of the first digit are skipped; anything unparsable throws.
 */
public class LegalNoticeVersion {
    private final int mMajor;
    private final int mMinor;
    private final int mPatch;

    private LegalNoticeVersion(int major, int minor, int patch) {
        mMajor = major;
        mMinor = minor;
        mPatch = patch;
    }

    public static LegalNoticeVersion parse(String version) {
        String[] parts = version.replaceFirst("^\\D+", "").split("\\.");
        return new LegalNoticeVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getPatch() {
        return mPatch;
    }
}
