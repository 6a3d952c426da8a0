// Stand-in for the SDK's login result.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public int platform;
    public int ret;
    public int loginType;

    public int getLoginType() {
        return loginType;
    }
}
