package com.tomclaw.appsend.util.bdui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The views a BDUI screen shows, by their ids.
 */
public final class ViewRegistry {
    /**
     * A reused id replaces the earlier view, and an unknown id looks up as null.
     */
    public final Map<String, View> views = new HashMap<>();
}
