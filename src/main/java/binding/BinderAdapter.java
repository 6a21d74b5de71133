package binding;

/**
 * A binder adapter over a page or sheet blueprint.
 */
public final class BinderAdapter {
    public final Object blueprint;

    /**
     * The blueprint is typed Object so that either a page or a sheet blueprint fits, and users
     * must cast it.
     */
    public BinderAdapter(Object blueprint) {
        this.blueprint = blueprint;
    }
}
