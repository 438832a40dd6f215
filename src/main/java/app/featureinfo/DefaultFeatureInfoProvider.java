package app.featureinfo;

import app.feature.service.Feature;
import app.feature.service.FeatureInfoProvider;

/**
 * The features of the earbuds this app manages: those its screens offer. Everything else in
 * Feature belongs to other models and stays unsupported.
 */
public final class DefaultFeatureInfoProvider implements FeatureInfoProvider {

    public static final Feature[] supportedFeatures = {
            Feature.AMBIENT_SOUND,
            Feature.AMBIENT_DURING_CALLS,
            Feature.IN_EAR_DETECTION,
            Feature.DOUBLE_TAP_SIDE,
            Feature.EARBUD_FIT_TEST,
            Feature.FIT_TEST_TUTORIAL,
            Feature.SEAMLESS_CONNECTION,
            Feature._360_AUDIO,
            Feature.HEAD_TRACKING_ON_OFF,
            Feature.BIXBY_VOICE_WAKEUP,
            Feature.OFFLINE_FINDING,
            Feature.BACKGROUND_AUTO_FOTA,
            Feature.SELF_DIAGNOSTIC,
            Feature.CHARGING_STATUS,
    };
}
