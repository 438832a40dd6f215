/*
 * Supplies a device code string, computed once and then cached in a static field for the life of
 * the process. When PopcornUtil's device check passes, the code comes from the preference store;
 * if the stored value is blank, a code is generated and saved there. Otherwise the platform's
 * android_id secure setting is used. Later calls return the cached value without touching storage.
 */
package profile.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;

import feature.PopcornUtil;

import java.security.SecureRandom;

import prefs.PreferenceStore;

public abstract class DeviceSecurityCodeUtil {
  /**
   * An empty value means not yet resolved: getDeviceSecurityCode recomputes until this holds a
   * non-empty value.
   */
  public static String deviceSecurityCode = "";
  /**
   * Uses mode 0, the same arguments as ServiceHolder.primaryManager.
   */
  public static final PreferenceStore storage = new PreferenceStore(Application.instance, 0);
  
  public static String getDeviceSecurityCode(final Context context) {
    ElsaNorLog.logInfo("SaDeviceSecurityCodeUtil", "getDeviceSecurityCode");
    if (TextUtils.isEmpty(deviceSecurityCode)) {

      if (PopcornUtil.isSamsungDevice()) {
        final PreferenceStore storage = DeviceSecurityCodeUtil.storage;
        // This local is reused as the preference key for both the read and the write below. It
        // shadows the static field, which is why the assignments go through the class name.
        final String deviceSecurityCode = "DEVICE_SECURITY_CODE";
        final String storedCode = storage.getString(deviceSecurityCode);
        // A stored code made only of whitespace counts as missing
        boolean storedBlank = true;
        for (int offset = 0; offset < storedCode.length(); ) {
          final int codePoint = storedCode.codePointAt(offset);
          if (!Character.isWhitespace(codePoint)) {
            storedBlank = false;
            break;
          }
          offset += Character.charCount(codePoint);
        }
        if (storedBlank) {
          final StringBuilder sb = new StringBuilder();
          final SecureRandom secureRandom = new SecureRandom();
          // Makes four draws, each from 10000000 to 99999999 (nextInt gives 0 to 89999999, plus
          // 10000000), so the code is always 32 digits, for example 12345678 followed by 90000001
          // and two more blocks.
          for (int i = 0; i <= 3; ++i) {
            sb.append(secureRandom.nextInt(90000000) + 10000000);
          }
          final String string = sb.toString();
          boolean generatedBlank = true;
          for (int offset = 0; offset < string.length(); ) {
            final int codePoint = string.codePointAt(offset);
            if (!Character.isWhitespace(codePoint)) {
              generatedBlank = false;
              break;
            }
            offset += Character.charCount(codePoint);
          }
          if (!generatedBlank) {
            DeviceSecurityCodeUtil.deviceSecurityCode = string;
            // Persisting keeps the same code across process restarts; the next process reads it
            // back through the else branch.
            storage.putString(deviceSecurityCode, string);
          }
        }
        else {
          DeviceSecurityCodeUtil.deviceSecurityCode = storedCode;
        }
      }
      else {
        final ContentResolver contentResolver = context.getContentResolver();
        // Settings.Secure.getString can return null; the cache then stays empty and this lookup
        // repeats on the next call.
        DeviceSecurityCodeUtil.deviceSecurityCode = Settings.Secure.getString(contentResolver, "android_id");
      }
      ElsaNorLog.logDebug("SaDeviceSecurityCodeUtil", "getDeviceSecurityCode, result empty = " + TextUtils.isEmpty(deviceSecurityCode));
    }
    return deviceSecurityCode;
  }
}
