// Stand-in for the SDK's floating window manager: a shown window is logged, not drawn.
package com.tencent.ysdk.shell.framework.floatingwindow;

import android.util.Log;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public void a(a_2 window) {
        Log.d("YSDK FLOATING", "show window of kind " + window.kind);
    }
}
