// Stand-in for the SDK's anti-addiction register window listener.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
}
