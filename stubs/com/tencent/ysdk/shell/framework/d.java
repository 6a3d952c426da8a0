// Stand-in for the SDK's framework singleton: the running application and the looper it posts on.
package com.tencent.ysdk.shell.framework;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Looper;

public class d {
    private static final d INSTANCE = new d();

    public static d k() {
        return INSTANCE;
    }

    public Context e() {
        return ActivityThread.currentApplication();
    }

    public Looper a(int which) {
        return Looper.getMainLooper();
    }
}
