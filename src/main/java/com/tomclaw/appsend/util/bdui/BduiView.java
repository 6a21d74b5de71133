package com.tomclaw.appsend.util.bdui;

import android.content.Context;
import android.widget.FrameLayout;


/**
 * The view that shows a BDUI screen: it keeps the views it shows by id, and its renderer.
 */
public final class BduiView extends FrameLayout {
    public final ViewRegistry viewRegistry = new ViewRegistry();
    /**
     * renderer is not final and stays null until something assigns it.
     */
    public BduiRenderer renderer;

    public BduiView(Context context) {
        super(context);
    }
}
