package eula;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.AssetNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;

/**
 * A legal notice read from the app's assets: kind 1 is the end user licence agreement, kind 0 the
 * notice about reporting diagnostic data. toString gives its text, getVersion its version.
 */
public final class EulaVersionProvider {
    private final LegalNotice notice;

    public EulaVersionProvider(int kind) {
        this.notice = kind == 1 ? new EulaNotice() : new DiagnosticInfoNotice();
    }

    public String getVersion() {
        return notice.getVersion();
    }

    @Override
    public String toString() {
        return notice.toString();
    }

    /** The diagnostic data notice, kept under LegalNotice/DiagnosticInfo in the assets. */
    private static final class DiagnosticInfoNotice extends AssetNotice {
        DiagnosticInfoNotice() {
            super("DiagnosticInfo", new java.util.Locale[0]);
        }

        @Override
        public String getDefaultAssetFilename() {
            return "DiagnosticInfo_01.00.00.txt";
        }
    }
}
