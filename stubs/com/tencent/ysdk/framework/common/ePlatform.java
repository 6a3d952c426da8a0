// Stand-in for the SDK's login platforms: only the one the project uses.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
