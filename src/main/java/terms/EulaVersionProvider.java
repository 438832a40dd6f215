package terms;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;

/**
 * The EULA in the user's languages, read for the version a user agrees to.
 */
public class EulaVersionProvider extends EulaNotice {
    public final int kind;

    public EulaVersionProvider(int kind) {
        this.kind = kind;
    }
}
