// Stand-in for the SDK's wake-up result.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
