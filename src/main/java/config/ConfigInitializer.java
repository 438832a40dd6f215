package config;

import com.samsung.accessory.hearablemgr.ApplicationModel;

/**
 * Sets up at start what this device model needs beyond the common start, as ApplicationModel
 * defines it.
 */
public final class ConfigInitializer {

    private ConfigInitializer() {
    }

    public static void initialize(android.app.Application application) {
        ApplicationModel.initFotaProviderApplication(application);
    }
}
