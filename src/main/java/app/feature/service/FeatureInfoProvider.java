package app.feature.service;

/**
 * Source of the features the earbuds model supports.
 */
public interface FeatureInfoProvider {
}
