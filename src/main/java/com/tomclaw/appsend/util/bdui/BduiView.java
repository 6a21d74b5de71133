package com.tomclaw.appsend.util.bdui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.y0_2;

/**
 * The view that shows a BDUI screen: it keeps the views it shows by id, and its renderer.
 */
public final class BduiView extends FrameLayout {
    public final ViewRegistry viewRegistry = new ViewRegistry();
    public y0_2 renderer;

    public BduiView(Context context) {
        super(context);
    }
}
