/*
 * This Unity host activity bridges guest login and anti-addiction callbacks from the YSDK to one
 * IYSDListener. onCreate publishes the activity in static fields, so the static entry points Init,
 * Login and Logout can run SDK calls on the UI thread. The expected order is onCreate,
 * SetupCallback, Init, then Login. Each login outcome arrives in OnLoginNotify and is reported as
 * true or false. Anti-addiction notices with a zero result are passed to
 * YSDKDemoApi.executeInstruction.
 */
package com.vallelin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.vallelin.api.YSDKDemoApi;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class YSDKActivity extends UnityPlayerActivity implements UserListener,AntiAddictListener {

    public static final String TAG = "YSDK_DEMO:";
    public static Application app;
    public static Activity activity;
    public static YSDKActivity instance;
    public static IYSDListener iysdListener;
    private static WeakReference<Activity> sActivityRef = null;


    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
        // Flag 0 is success and flag 3000 is retried once. Flags 3101, 3103 and every other value
        // log out and report failure.
        switch (userLoginRet.flag) {
            case 0:// 登录成功
                // A failed login record has already logged the user out, so failure is reported.
                if (!YSDKDemoApi.userLoginSuc()) {
                    iysdListener.OnResult(false);
                    break;
                }
                // When the login type is 2, no result reaches iysdListener from this callback.
                if(userLoginRet.getLoginType() != 2){ // 登录类型不为 2 时开始防沉迷并回调成功
                    YSDKApi.setAntiAddictGameStart();
                    iysdListener.OnResult(true);
                }
                break;
            case 3000:
                YSDKApi.logout();
                // The logout runs first, so the retried login starts without the previous session.
                againLogin();
                break;
            case 3101:
            case 3103:
                YSDKApi.logout(); // 主动调用登出接口，清除可能残留的登录态
                iysdListener.OnResult(false);
                break;
            default:
                YSDKApi.logout();
                Log.d(TAG, "eFlag.default" + userLoginRet.flag);
                iysdListener.OnResult(false);
                break;
        }
    }

    /**
     * 是否已经尝试重新登录
     */
    private static boolean againLogin = false;
    /**
     * 存在第二次登录的情况下，等待1秒后进行尝试
     */
    void againLogin()
    {
        if (!againLogin) {
            againLogin = true;
            try {
                // This pauses the calling thread for 1000 ms. Login then only posts the guest
                // login to the UI thread, and its result comes back through OnLoginNotify.
                Thread.sleep(1000);
                Login();
            }
            catch (InterruptedException ie) {
                System.out.println("Interrupted Exception Caught" + ie);
            }
        }
        else
        {
            iysdListener.OnResult(false);
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {

    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        instance = this;
        // A weak reference is handed to YSDKDemoApi so its dialogs and popups can use this
        // activity as their context without keeping it alive.
        YSDKDemoApi.sActivityRef = new WeakReference<Activity>(this);
    }
    public static void SetupCallback(IYSDListener cb)
    {
        iysdListener = cb;
    }
    /**
     * 初始化 在第一次登录前调用
     */
    public static void Init()
    {
        // This needs activity and instance to be set by onCreate first. The same instance is
        // registered as both the user listener and the anti-addiction listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKApi.init();
                YSDKApi.setUserListener(instance); // 设置用户信息状态监听器
                YSDKApi.setAntiAddictListener(instance); // 设置防沉迷监听器
            }
        });
    }
    public static void Login()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKApi.login(ePlatform.Guest); // 游客登录
            }
        });

    }
    public static void Logout()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKApi.logout();
            }
        });

    }

    /**
     * 防沉迷时长限制回调
     * @param ret
     */
    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        // Only a ret of 0 leads to an instruction being executed. Any other value is ignored.
        if (ret.ret == 0) {
            YSDKDemoApi.executeInstruction(ret);
        }
    }

    /**
     * 登录时防沉迷限制回调
     * @param ret
     */
    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // Login-time limits go through the same instruction handling as the time-limit notice.
        if (ret.ret == 0) {
            YSDKDemoApi.executeInstruction(ret);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * This finishes and removes every app task on API 21 and above, where getAppTasks exists. It
     * then kills its own process, so no code after a call to this method is expected to run.
     */
    public void exitGame(){
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tasks = am.getAppTasks();
        }
        if (tasks != null) {
            for (ActivityManager.AppTask task : tasks) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    task.finishAndRemoveTask();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
