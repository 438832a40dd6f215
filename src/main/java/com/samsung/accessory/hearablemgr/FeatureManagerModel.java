/*
 * Supplies this model's features: a fixed base list, plus features gated on the earbud's extended
 * revision.
 */
package com.samsung.accessory.hearablemgr;

import java.util.Set;

public class FeatureManagerModel implements FeatureManager.IFeatureManagerModel {
    private static final Feature[] FIXED_FEATURE_LIST = new Feature[] {
            Feature.AMBIENT_SOUND,
    };

    @Override
    public Feature[] getFeatureList() {
        return FIXED_FEATURE_LIST;
    }

    @Override
    public void onExtendedRevisionUpdated(Set<Feature> featureList, int extendedRevision) {
        // Each threshold both adds and removes: revision 11 enables calls ambient, double tap and
        // seamless connection but drops offline finding and in-ear detection, and AMBIENT_SOUND is
        // never touched here.
        FeatureManager.Util.addFeature(featureList, Feature.AMBIENT_DURING_CALLS, extendedRevision >= 8);
        FeatureManager.Util.addFeature(featureList, Feature.DOUBLE_TAP_SIDE, extendedRevision >= 9);
        FeatureManager.Util.addFeature(featureList, Feature.SEAMLESS_CONNECTION, extendedRevision >= 11);
        FeatureManager.Util.addFeature(featureList, Feature.OFFLINE_FINDING, extendedRevision >= 12);
        FeatureManager.Util.addFeature(featureList, Feature.IN_EAR_DETECTION, extendedRevision >= 13);
    }
}
