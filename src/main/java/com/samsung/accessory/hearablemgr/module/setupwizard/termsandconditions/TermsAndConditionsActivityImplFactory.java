/*
 * Picks the terms screen variant from the country ISO code returned by Util.getCountryIso. The
 * checks run in order and the first match wins. GDPR countries and Brazil share one variant, then
 * USA, Turkey and China each get their own, and any other code falls back to the Global variant.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;

public class TermsAndConditionsActivityImplFactory {
    private static final String TAG = "Popcorn_TermsAndConditionsActivityImplFactory";

    public static TermsAndConditionsActivityImpl create(Activity owner, TermsAndConditionsActivityApis apis) {
        String iso = Util.getCountryIso();
        if (Util.isGDPRCountry(iso) || Util.isBrazil(iso)) {
            return new TermsAndConditionsActivityImplGdpr(owner, apis);
        } else if (Util.isUSA(iso)) {
            return new TermsAndConditionsActivityImplUsa(owner, apis);
        } else if (Util.isTurkey(iso)) {
            return new TermsAndConditionsActivityImplTurkey(owner, apis);
        } else if (Util.isChina(iso)) {
            return new TermsAndConditionsActivityImplChina(owner, apis);
        }
        return new TermsAndConditionsActivityImplGlobal(owner, apis);
    }
}
