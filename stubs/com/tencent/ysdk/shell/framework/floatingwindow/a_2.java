// Stand-in for the SDK's floating window: only its kind is kept.
package com.tencent.ysdk.shell.framework.floatingwindow;

public abstract class a_2 {
    final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
