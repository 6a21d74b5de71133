package com.tomclaw.appsend.util.bdui;

import android.view.View;

/**
 * Stand-in for the BDUI renderer, which is not rebuilt here: it only adds a view to its BduiView
 * and registers it under its id, so that actions can find it.
 */
public final class BduiRenderer {
    public final BduiView view;

    public BduiRenderer(BduiView view) {
        this.view = view;
    }

    public void show(String id, View child) {
        view.addView(child);
        view.viewRegistry.views.put(id, child);
    }
}
