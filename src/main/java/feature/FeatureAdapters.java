package feature;

import adapter.BlueprintAdapter;

/**
 * Builds the adapter of a feature module.
 */
public final class FeatureAdapters {

    /** The adapter over the module; its callers pass the same module twice. */
    public static BlueprintAdapter adapterOf(FeatureModule module, FeatureModule same) {
        // A new adapter is built on every call; nothing is cached.
        return new BlueprintAdapter(module);
    }
}
