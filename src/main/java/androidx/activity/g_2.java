package androidx.activity;

import adapter.BlueprintAdapter;

import feature.FeatureModule;

/**
 * Builds the adapter of a feature module.
 */
public final class g_2 {

    /** The adapter over the module; its callers pass the same module twice. */
    public static BlueprintAdapter h(FeatureModule module, FeatureModule same) {
        return new BlueprintAdapter(module);
    }
}
