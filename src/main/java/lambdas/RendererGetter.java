package lambdas;

/**
 * Hands out a BDUI view's renderer.
 */
public interface RendererGetter {
    /**
     * The return type is Object, so the caller picks and checks the renderer's type.
     */
    Object getRenderer();
}
