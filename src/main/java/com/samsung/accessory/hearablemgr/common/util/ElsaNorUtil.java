package com.samsung.accessory.hearablemgr.common.util;

import android.content.Context;

import prefs.PreferenceStore;
import profile.util.ProfileUtil;

/**
 * The account sign-in as the setup and consent screens ask about it: whether the user is signed
 * in, and the name the account gives, shown partly hidden.
 */
public class ElsaNorUtil {

    private ElsaNorUtil() {
    }

    public static boolean isSignedIn() {
        return ProfileUtil.checkSignIn(false);
    }

    /**
     * "given family" from the stored profile, empty when none was fetched.
     */
    public static String getElsaNorUserDisplayName(Context context) {
        PreferenceStore userInfo = new PreferenceStore(context, 1);
        String given = userInfo.getString("given_name");
        String family = userInfo.getString("family_name");
        return com.bumptech.glide.d_2.t(given != null ? given : "", family != null ? family : "");
    }

    /**
     * The name with every character but the first and the last replaced by '*', as a message to
     * the user's phone shows it.
     */
    public static String inspectorUserDisplayName(String name) {
        if (name == null || name.length() <= 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }
}
