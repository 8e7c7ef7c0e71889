/*
 * Keeps a single View in a static field shared by all callers; the setter replaces it, and the
 * getter returns it, or null before any set.
 */
package cn.elvotec.ilcompass.toutiaoad.view;

import android.view.View;

/**
 * 缓存express view
 */

public class TTAdExpressViewCache {
    
    private static View expressView;

    public static View getExpressView() {
        return expressView;
    }

    public static void setExpressView(View expressView) {
        TTAdExpressViewCache.expressView = expressView;
    }
}
