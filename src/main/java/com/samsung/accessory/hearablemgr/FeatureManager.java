/*
 * Keeps the process-wide set of enabled Features behind a lazily created singleton. At
 * construction the model's fixed list seeds the set; later, onExtendedRevisionUpdated hands the
 * same set to the model, which adds or removes revision-dependent features, then logs the result.
 * Static has and removeFeature query or edit it. Reads and writes lock the singleton instance, so
 * the synchronized instance methods and the synchronized blocks share one monitor.
 */
package com.samsung.accessory.hearablemgr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import seccompat.android.util.Log;

public class FeatureManager {
    private static final String TAG = "Popcorn_FeatureManager";
    private static FeatureManager sInstance;
    /**
     * Live set owned by this instance; touch it only while holding the instance lock, since
     * HashSet is not thread-safe.
     */
    private final Set<Feature> mFeatureList = new HashSet<>();
    private final IFeatureManagerModel mManagerModel;

    private FeatureManager(IFeatureManagerModel managerModel) {
        mManagerModel = managerModel;

        addModelFeatureList();
    }

    public static synchronized FeatureManager getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureManager(new FeatureManagerModel());
        }
        return sInstance;
    }

    private void addModelFeatureList() {
        getFeatureList().addAll(Arrays.asList(mManagerModel.getFeatureList()));
    }

    /**
     * Returns the live set, not a copy, and the lock covers only the return, so callers
     * synchronize on the instance for the whole access, as has and removeFeature do.
     */
    private synchronized Set<Feature> getFeatureList() {
        return mFeatureList;
    }

    public static boolean has(Feature feature) {
        FeatureManager instance = getInstance();
        synchronized (instance) {
            return instance.getFeatureList().contains(feature);
        }
    }

    public static boolean removeFeature(Feature feature) {
        FeatureManager instance = getInstance();
        synchronized (instance) {
            return instance.getFeatureList().remove(feature);
        }
    }

    /**
     * Takes the lock twice, once to update and once to print, so another thread may change the set
     * in between and the log may not match the update.
     */
    public static void onExtendedRevisionUpdated(int extendedRevision) {
        getInstance()._onExtendedRevisionUpdated(extendedRevision);
        getInstance().printFeatureList();
    }

    private synchronized void _onExtendedRevisionUpdated(int extendedRevision) {
        mManagerModel.onExtendedRevisionUpdated(getFeatureList(), extendedRevision);
    }

    private synchronized void printFeatureList() {
        for (Feature feature : getFeatureList()) {
            Log.i(TAG, "feature: " + feature);
        }
    }

    static class Util {
        public static void addFeature(Set<Feature> featureList, Feature feature, boolean isEnabled) {
            if (isEnabled) {
                featureList.add(feature);
            } else {
                featureList.remove(feature);
            }
        }
    }

    interface IFeatureManagerModel {
        Feature[] getFeatureList();
        void onExtendedRevisionUpdated(Set<Feature> featureList, int extendedRevision);
    }
}
