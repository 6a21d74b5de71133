package feature;

/**
 * A feature module whose adapter the component provides.
 */
public final class FeatureModule {
}
