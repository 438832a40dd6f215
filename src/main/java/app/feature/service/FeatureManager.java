/*
 * Keeps one process-wide set of supported features, seeded from the default info provider's static
 * list, and answers membership checks against that set.
 */
package app.feature.service;

import java.util.Arrays;
import java.util.HashSet;

import app.featureinfo.DefaultFeatureInfoProvider;

public final class FeatureManager {
    public static FeatureManager instance;

    public final HashSet features = new HashSet();
    public final FeatureInfoProvider provider;

    public FeatureManager(DefaultFeatureInfoProvider infoProvider) {
        this.provider = infoProvider;
        synchronized (this) {
        }
        this.features.addAll(Arrays.asList(DefaultFeatureInfoProvider.supportedFeatures));
    }

    /**
     * Creates the shared instance on first call; the class lock makes sure concurrent first
     * callers get a single instance.
     */
    public static synchronized FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager(new DefaultFeatureInfoProvider());
        }
        return instance;
    }

    /**
     * Reads the set under the instance lock because HashSet is not thread-safe.
     */
    public static boolean isSupported(Feature feature) {
        FeatureManager manager = getInstance();
        synchronized (manager) {
            return manager.features.contains(feature);
        }
    }
}
