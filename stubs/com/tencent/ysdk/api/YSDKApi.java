// Stand-in for the sign-in and anti-addiction SDK's API: a guest login is recorded locally and
// answered at once; the anti-addiction server is out of reach, so its calls are only logged.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static final String TAG = "YSDK";
    private static UserListener userListener;
    private static ePlatform loggedIn;

    public static void init() {
        Log.d(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * This stub drops the listener, unlike YSDK, which keeps it to deliver instructions, so the
     * tests call the listener methods directly.
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
        Log.d(TAG, "anti-addiction listener set");
    }

    public static void login(ePlatform platform) {
        loggedIn = platform;
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.ordinal();
        userListener.OnLoginNotify(ret);
    }

    public static void logout() {
        loggedIn = null;
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (loggedIn == null) {
            ret.ret = 1;
            return;
        }
        ret.ret = 0;
        ret.platform = loggedIn.ordinal();
    }

    public static void setAntiAddictGameStart() {
        Log.d(TAG, "anti-addiction started");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.d(TAG, "executed instruction " + ret.type + " at " + time);
    }
}
