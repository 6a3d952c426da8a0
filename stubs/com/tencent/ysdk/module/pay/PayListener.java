// Stand-in for the SDK's payment listener.
package com.tencent.ysdk.module.pay;

public interface PayListener {
}
