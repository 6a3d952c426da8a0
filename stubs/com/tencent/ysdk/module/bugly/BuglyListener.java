// Stand-in for the SDK's crash report listener.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
