/*
 * Bundles two PreferenceStore instances on one context, built with modes 0 and 1; mode 0 matches
 * the store that DeviceSecurityCodeUtil uses.
 */
package profile.util;

import android.content.Context;

import prefs.PreferenceStore;

public final class ServiceHolder {
  public final PreferenceStore primaryManager;
  public final PreferenceStore secondaryManager;

  public ServiceHolder(final Context context) {
    this.primaryManager = new PreferenceStore(context, 0);
    this.secondaryManager = new PreferenceStore(context, 1);
  }
}
