// Stand-in for the SDK's message box handler interface.
package a.a.a.a.c.m.c;

import com.tencent.ysdk.module.msgbox.MsgItem;

public interface b {
    void a(MsgItem item);

    void a(Object callback);
}
