/*
 * Supplies a BduiView's renderer through the RendererGetter interface, reading the field each time
 * it is asked rather than capturing it at construction. Asking before the view has a renderer
 * throws an uninitialized-property exception instead of returning null.
 */
package app.dalsania;

import com.tomclaw.appsend.util.bdui.BduiRenderer;

import kotlin.jvm.internal.Intrinsics;

import com.tomclaw.appsend.util.bdui.BduiView;

import lambdas.RendererGetter;

public final class RendererProvider implements RendererGetter {

    public final int mode;
    public final BduiView value;

    public RendererProvider(BduiView value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object getRenderer() {
        // Every mode takes the same path.
        switch (mode) {
            case 0:
            default:
                BduiRenderer renderer = this.value.renderer;
                if (renderer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("renderer");
                    throw null;
                }
                return renderer;
        }
    }
}
