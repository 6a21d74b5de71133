package adapter;

/**
 * An adapter over a blueprint or a feature module.
 */
public final class BlueprintAdapter {
    /**
     * Typed as Object, so any blueprint or feature module fits.
     */
    public final Object blueprint;

    public BlueprintAdapter(Object blueprint) {
        this.blueprint = blueprint;
    }
}
