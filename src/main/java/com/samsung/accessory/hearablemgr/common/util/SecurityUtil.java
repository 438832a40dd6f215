package com.samsung.accessory.hearablemgr.common.util;

import android.util.Base64;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the authorization key that a third-party app declares ("autho_key") to be offered as a
 * touch-and-hold option: the key must be a Base64 SHA256withRSA signature of the app's package
 * name, made by the issuer of such keys. Only the issuer's public key can confirm it; it is read
 * from the assets (ISSUER_KEY_ASSET, X.509 DER) and is not part of this project, so until it is
 * supplied no key verifies and no third-party app is offered.
 */
public final class SecurityUtil {
    private static final String TAG = "Popcorn_SecurityUtil";
    public static final String ISSUER_KEY_ASSET = "touchpad_option_issuer_key.der";

    private SecurityUtil() {
    }

    public static boolean verify(String packageName, String key) throws GeneralSecurityException {
        if (packageName == null || key == null || key.isEmpty()) {
            return false;
        }
        PublicKey issuerKey = loadIssuerKey();
        if (issuerKey == null) {
            Log.w(TAG, "verify() : no issuer key, " + packageName + " is not authorized");
            return false;
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(issuerKey);
        signature.update(packageName.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.decode(key, Base64.DEFAULT));
    }

    private static PublicKey loadIssuerKey() throws GeneralSecurityException {
        try (InputStream input = Application.getContext().getAssets().open(ISSUER_KEY_ASSET)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(output.toByteArray()));
        } catch (IOException e) {
            return null;
        }
    }
}
