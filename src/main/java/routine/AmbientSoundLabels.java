/*
 * Caches the localized ambient-sound label on first class load, so Application.instance must
 * already be set.
 */
package routine;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

public abstract class AmbientSoundLabels {
    public static final String ambientSoundLabel = Application.instance.getResources().getString(R.string.settings_ambient_sound);
}
